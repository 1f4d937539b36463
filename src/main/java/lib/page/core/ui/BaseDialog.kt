/*
 * The title feature is requested in the initializer, before any content is set, as Android
 * requires; clearing the window background lets the layout's corners show.
 */
package lib.page.core.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window

/** A dialog without title whose window is transparent, so its layout draws its own card. */
open class BaseDialog(context: Context) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
