/*
 * Forwards messages at each log level to android.util.Log, using the tag "CLog" when no tag is
 * given.
 */
package lib.page.core.util

import android.util.Log

/** Debug log helper; a call with one argument logs under the default tag. */
object CLog {
    private const val TAG = "CLog"

    /**
     * Kotlin's toString on null gives "null", so a null message is logged rather than throwing.
     */
    @JvmStatic fun d(msg: Any?) { Log.d(TAG, msg.toString()) }
    @JvmStatic fun d(tag: String, msg: Any?) { Log.d(tag, msg.toString()) }
    @JvmStatic fun e(msg: Any?) { Log.e(TAG, msg.toString()) }
    @JvmStatic fun e(tag: String, msg: Any?) { Log.e(tag, msg.toString()) }
    @JvmStatic fun w(msg: Any?) { Log.w(TAG, msg.toString()) }
    @JvmStatic fun w(tag: String, msg: Any?) { Log.w(tag, msg.toString()) }
    @JvmStatic fun i(msg: Any?) { Log.i(TAG, msg.toString()) }
    @JvmStatic fun i(tag: String, msg: Any?) { Log.i(tag, msg.toString()) }
    @JvmStatic fun v(msg: Any?) { Log.v(TAG, msg.toString()) }
    @JvmStatic fun v(tag: String, msg: Any?) { Log.v(tag, msg.toString()) }
}
