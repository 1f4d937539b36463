/*
 * After a prayer setting changes, asks the view model to reset and reload the delivery boxes, then
 * rebuilds the pager unless BoxConfig marks it as fixed.
 */
package lib.bible

import lib.page.core.config.BoxConfig
import lib.page.core.util.CLog

/** 기도 설정 변경 후 — 배송상자 목록을 다시 불러오고 필요하면 페이저를 재설정. */
internal class PraySettingAction(private val fragment: MainFragment) {

    suspend fun onPraySettingChanged() {
        CLog.d("DEVTAGSSS", " 발동됨")
        fragment.viewModel.resetAndLoadBoxes()
        if (!BoxConfig.isPagerFixed()) {
            // The adapter is detached before the views are looked up and the pager is set up
            // again. The activity's animation is cleared only when the activity is a MainActivity.
            fragment.delivery_pager.adapter = null
            fragment.initfindView()
            fragment.viewPagerSetting()
            if(fragment.activity is MainActivity) {
                (fragment.activity as MainActivity).clearAnim()
            }

        }
    }
}
