/*
 * Handles the end of a spotlight tour on MainFragment: it logs whether the user is an updated or
 * new user, sets a one-time no-ad flag, and then opens the box on the current page.
 */
package lib.bible

import lib.page.core.SharedPreferenceManager
import lib.page.core.spotlight.OnTargetListener
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

class FirstTargetListener(private val fragment: MainFragment) : OnTargetListener {

    override fun onStarted() { }

    override fun onEnded() {
        CLog.d("JDOE", "end spotlight")
        // event log
        if (SharedPreferenceManager.getBoolean("IS_UPDATE_USER_STRING", false)) {
            EventLogger.sendEventLog("spotlight_end_old_user")
        } else {
            EventLogger.sendEventLog("spotlight_end_new_user")
        }
        SharedPreferenceManager.putBoolean("NO_AD_ONETIME", true)

        // This check stops the indexed read from failing on an empty list, but pageIndex must
        // still be within range.
        if (fragment.viewModel.boxFlow.value.isNotEmpty()) {
            fragment.viewModel.itemClick(fragment.viewModel.boxFlow.value[fragment.viewModel.pageIndex.value].deliveryBox)
        }
    }
}
