/*
 * Reads PowerManager.isInteractive through the application context, so no activity is needed.
 */
package lib.page.core.util

import android.content.Context
import android.os.PowerManager
import lib.page.core.BaseApplication2

object ScreenStateManager {
    /** True while the screen is on. */
    @JvmStatic
    fun isScreenOn(): Boolean =
        (BaseApplication2.getAppContext().getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive
}
