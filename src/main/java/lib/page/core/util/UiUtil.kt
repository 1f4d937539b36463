package lib.page.core.util

import android.util.TypedValue
import lib.page.core.BaseApplication2

object UiUtil {
    /** Converts dp to whole pixels on this device. */
    @JvmStatic
    fun getPixel(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), BaseApplication2.getAppContext().resources.displayMetrics
    ).toInt()
}
