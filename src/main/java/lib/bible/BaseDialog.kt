/*
 * Dialog base that shows on a translucent, title-less theme and dims what lies behind it at 0.8.
 * The no-argument constructor takes the current activity from AppManager and throws if there is
 * none; the other constructor takes an explicit context.
 */
package lib.bible

import android.content.Context
import android.view.WindowManager
import lib.page.core.util.BaseCoreDialog

open class BaseDialog : lib.page.core.util.BaseCoreDialog {
    constructor() : super(
        AppManager.activityNonNull!!,
        android.R.style.Theme_Translucent_NoTitleBar
    ) {
        // A fresh LayoutParams replaces the window's attributes wholesale rather than editing
        // them.
        val lpWindow = WindowManager.LayoutParams()
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lpWindow.dimAmount = 0.8f
        window
        window?.attributes = lpWindow
    }

    constructor(context: Context) : super(
        context,
        android.R.style.Theme_Translucent_NoTitleBar
    ) {
        val lpWindow = WindowManager.LayoutParams()
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lpWindow.dimAmount = 0.8f
        window
        window?.attributes = lpWindow
    }
}
