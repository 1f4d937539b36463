package lib.page.core.util

import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import lib.page.core.BaseApplication2

/** Toasts shown with the application context, so they need no activity. */
object ToastUtil2 {

    @JvmStatic
    @JvmOverloads
    fun message(text: String, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(BaseApplication2.getAppContext(), text, duration).show()
    }

    @JvmStatic
    @JvmOverloads
    fun message(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        message(BaseApplication2.getAppContext().getString(resId), duration)
    }

    /** Shows the toast near the top of the screen. */
    @JvmStatic
    fun messageTop(text: String, duration: Int) {
        val toast = Toast.makeText(BaseApplication2.getAppContext(), text, duration)
        toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
        toast.show()
    }

    @JvmStatic
    fun messageTop(@StringRes resId: Int, duration: Int) {
        messageTop(BaseApplication2.getAppContext().getString(resId), duration)
    }
}
