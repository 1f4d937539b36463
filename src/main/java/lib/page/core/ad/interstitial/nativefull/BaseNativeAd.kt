/*
 * Adapts native full-screen ads to BaseAdFull. The generic load forwards to preload, and the
 * generic show drops its activity argument in favour of the activity given at construction.
 * Subclasses implement preload, load-into-container and show, and reach the host activity, dialog
 * and action through the getters.
 */
package lib.page.core.ad.interstitial.nativefull

import android.app.Activity
import android.view.ViewGroup
import lib.page.core.BaseActivity2
import lib.page.core.ad.dialog.BaseAdFull
import lib.page.core.ad.interstitial.AdDialog
import lib.page.core.util.FirebaseOpenAdConfig

/**
 * A native full-screen ad shown in an AdDialog before [action]; [duration] is how long the
 * dialog keeps its close button waiting. AdFullDialog runs it as one of its modules.
 */
abstract class BaseNativeAd(
    private val activity: BaseActivity2,
    private val dialog: AdDialog,
    val duration: Long,
    private val action: String?,
) : BaseAdFull() {
    fun getActivity(): BaseActivity2 = activity

    fun getDialog(): AdDialog = dialog

    fun getAction(): String? = action

    /** Loads an ad to show later. */
    abstract fun preload(adModel: FirebaseOpenAdConfig.KeysetModel)

    /** Loads an ad and renders it into [container] as soon as it arrives. */
    abstract fun load(adModel: FirebaseOpenAdConfig.KeysetModel, container: ViewGroup)

    abstract fun show(container: ViewGroup)

    override fun load(adModel: FirebaseOpenAdConfig.KeysetModel) = preload(adModel)

    override fun show(container: ViewGroup, activity: Activity?) = show(container)
}
