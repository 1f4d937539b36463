/*
 * Receives broadcasts but ignores them, since onReceive has an empty body.
 */
package lib.bible.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}
}
