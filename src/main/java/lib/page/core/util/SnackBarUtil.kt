/*
 * Builds a short Snackbar and sets its position, background and leading icon, then returns it
 * without showing it.
 */
package lib.page.core.util

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar

object SnackBarUtil {
    /**
     * A short message at [gravity] of the screen, with an optional icon before the text and an
     * optional background; the caller shows it.
     */
    @JvmStatic
    @JvmOverloads
    fun make(view: View, message: String, gravity: Int, iconRes: Int? = null, backgroundRes: Int? = null): Snackbar {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
        val snackView = snackbar.view
        // Gravity applies only when the snackbar's layout params are CoordinatorLayout or
        // FrameLayout params; any other kind keeps its default position.
        when (val params = snackView.layoutParams) {
            is CoordinatorLayout.LayoutParams -> params.gravity = gravity
            is FrameLayout.LayoutParams -> params.gravity = gravity
        }
        backgroundRes?.let { snackView.setBackgroundResource(it) }
        iconRes?.let {
            val text = snackView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            // The icon goes at the start of the message text, and the zeros leave the other sides
            // without drawables.
            text.setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0)
        }
        return snackbar
    }
}
