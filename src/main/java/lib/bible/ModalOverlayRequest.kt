/*
 * Shows the overlay permission dialog once enough guide views have been counted. It does so only
 * when the fragment holds no dialog, the dialog's preference flag is false and the app cannot yet
 * draw overlays.
 */
package lib.bible

import android.provider.Settings
import lib.bible.onboard.DialogRequestModalOverlay
import lib.page.core.SharedPreferenceManager

/** 모달 오버레이 권한 요청 — 안내 횟수가 3회 이상이면 다이얼로그 표시. (Function0) */
internal class ModalOverlayRequest(private val fragment: MainFragment) : Function0<Unit> {
    override fun invoke() {
        if (fragment.requestModalOverlay == null &&
            !SharedPreferenceManager.getBoolean(
                DialogRequestModalOverlay.getPrefKey(),
                false
            ) &&
            !Settings.canDrawOverlays(fragment.activity)
        ) {
            try {
                val count = SharedPreferenceManager.getInt("OVERLAY_MODAL_GUIDE_CNT", 0)
                // With fewer than 3 counted guides nothing is shown: a count of 2 returns here,
                // while a count of 3 goes on to show the dialog.
                if (count < 3) {
                    return
                }
                val dialog = DialogRequestModalOverlay.newInstance()
                dialog.setOnDismissListener(ModalOverlayDismissListener(dialog))
                dialog.show(fragment.childFragmentManager, "Modal")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
