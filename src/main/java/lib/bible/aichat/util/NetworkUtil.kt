/*
 * A stateless helper with one connectivity check against ConnectivityManager.
 */
package lib.bible.aichat.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {
    /**
     * True when the device has a connected network.
     */
    @Suppress("DEPRECATION")
    fun checkNetworkEnable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no active network, which counts as offline; this
        // deprecated API is why the warning is suppressed.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
