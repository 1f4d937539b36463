/*
 * Declares interstitial modules for AdFullDialog that inherit NoFillAdFull unchanged: every load
 * fails through the main looper and show closes the dialog. Each constructor drops its context
 * argument.
 */
package lib.page.core.ad.dialog.interstitial

import android.content.Context
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.NoFillAdFull

/** Modules of networks whose SDK is not part of this build: each load reports no fill. */
class APSInterstitial(actContext: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class AdFitInterstitial(actContext: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class AdPieInterstitial(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class CubidInterstitial(actContext: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
