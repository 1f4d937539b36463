/*
 * Decides what happens after the overlay permission dialog closes. With gotoSetting true, the
 * activity starts its permission request flow; otherwise it applies restrict mode if needed. Both
 * steps are skipped when the dialog's activity is not a MainActivity.
 */
package lib.bible

import lib.bible.onboard.DialogRequestModalOverlay

internal class ModalOverlayDismissListener(
    private val overlay: DialogRequestModalOverlay
) : Function1<Boolean, Unit> {
    override fun invoke(gotoSetting: Boolean) {
        if (gotoSetting) {
            (overlay.activity as? MainActivity)?.startPermissionRequest(
                MainActivity::class.java.name,
                false, false, false, true
            )
        } else {
            (overlay.activity as? MainActivity)?.setRestrictModeIfNeeded()
        }
    }
}
