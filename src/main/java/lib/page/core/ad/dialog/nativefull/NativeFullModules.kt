/*
 * Declares native full-screen modules that report no fill, along with NativeFullDialogLink, an
 * AdDialog adapter bound to one AdFullDialog and one keyset model. The link lets a BaseNativeAd,
 * which knows only AdDialog, report through the dialog methods that need a model.
 */
package lib.page.core.ad.dialog.nativefull

import android.content.Context
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.NoFillAdFull
import lib.page.core.ad.interstitial.AdDialog
import lib.page.core.util.FirebaseOpenAdConfig

/** Modules of networks whose SDK is not part of this build: each load reports no fill. */
class NativeAdPieFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class NativeAdpopcornFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class NativeExelbidFullMed(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class NativeMintegralFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class NativeMobwithFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class NativePangleFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)

/** Reports what a BaseNativeAd module hears to AdFullDialog, for the model that it loads. */
class NativeFullDialogLink(private val dialog: AdFullDialog, private val adModel: FirebaseOpenAdConfig.KeysetModel) : AdDialog {
    override fun onLoaded() = dialog.onLoaded(adModel)

    /**
     * A null model from the module falls back to the model the link was built with, so the dialog
     * always receives a non-null model.
     */
    override fun onLoadFail(adModel: FirebaseOpenAdConfig.KeysetModel?) = dialog.onLoadFail(adModel ?: this.adModel)

    override fun onClick() = dialog.onClick(adModel)

    override fun activeClose() = dialog.activeClose()

    override fun dismissAllowingStateLoss() = dialog.dismissAllowingStateLoss()
}
