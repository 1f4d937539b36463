/*
 * Makes every load end in a posted onLoadFail for the same model, keeps isLoaded false and destroy
 * empty, and answers show by dismissing the dialog.
 */
package lib.page.core.ad.dialog

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import lib.page.core.util.FirebaseOpenAdConfig

/**
 * A full-screen module of a network whose SDK is not part of this build: every load reports no
 * fill, as the network answers when it has no ad, so the dialog moves on to its next model.
 */
abstract class NoFillAdFull(private val dialog: AdFullDialog) : BaseAdFull() {
    override fun load(adModel: FirebaseOpenAdConfig.KeysetModel) {
        // Posting to the main looper lets load return before the dialog hears of the failure, and
        // makes the callback run on the main thread.
        Handler(Looper.getMainLooper()).post { dialog.onLoadFail(adModel) }
    }

    /** Nothing was loaded, so the dialog closes instead of staying blank. */
    override fun show(container: ViewGroup, activity: Activity?) {
        dialog.dismissAllowingStateLoss()
    }

    override fun isLoaded(): Boolean = false

    override fun destroy() {}
}
