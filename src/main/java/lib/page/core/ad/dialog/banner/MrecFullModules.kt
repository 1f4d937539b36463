/*
 * Declares the rectangle full-screen modules, which all share NoFillAdFull's behaviour: each load
 * ends in onLoadFail on the dialog. The Context argument is accepted but not used, so every class
 * keeps the (context, dialog) constructor shape while passing only the dialog on.
 */
package lib.page.core.ad.dialog.banner

import android.content.Context
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.NoFillAdFull

/** Modules of networks whose SDK is not part of this build: each load reports no fill. */
class AdfitMrecFull(actContext: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
/**
 * Like its neighbours, it drops its context; the dialog is the only thing the module holds.
 */
class AdpieBannerFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class AdpopcornMrecFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class DigitalTurbineMrecFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class ExelbidMrecFullMed(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class LineMrecFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class MintegralMrecFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class MobileFuseMrecFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class PangleMrecFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
/**
 * The 320x480 classes differ from their siblings only in name; no size is applied anywhere here.
 */
class PubmaticMrec320x480Full(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class PubmaticMrecFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class PubnativeMrecFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class TaboolaMrec320x480Full(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class TappxMrecFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class YandexMrecFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
