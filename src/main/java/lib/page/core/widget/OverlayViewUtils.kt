package lib.page.core.widget

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import lib.page.core.BaseApplication2
import lib.page.core.util.CLog
import lib.page.core.util.Utils

/**
 * Shows one view over other apps (needs the draw-over-other-apps permission). Adding a new view
 * removes the one shown before.
 */
object OverlayViewUtils {
    private var overlayView: View? = null

    private fun windowManager() =
        BaseApplication2.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /** Returns false when the permission is missing or the window manager refuses the view. */
    fun addOverlayView(view: View): Boolean {
        val context = BaseApplication2.getAppContext()
        if (!Utils.hasOverlay(context)) return false
        removeOverlay()
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.CENTER
        return try {
            windowManager().addView(view, params)
            overlayView = view
            true
        } catch (e: Exception) {
            CLog.e("addOverlayView : $e")
            false
        }
    }

    fun removeOverlay() {
        val view = overlayView ?: return
        overlayView = null
        try {
            windowManager().removeView(view)
        } catch (e: Exception) {
            CLog.e("removeOverlay : $e")
        }
    }
}
