package lib.page.core.ad.dialog.nativefull

import android.content.Context
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.NoFillAdFull

/** Modules of networks whose SDK is not part of this build: each load reports no fill. */
class NativeAdPieFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class NativeAdpopcornFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class NativeExelbidFullMed(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class NativeMintegralFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class NativeMobwithFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class NativePangleFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class NativePubmaticFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
class NativePubnativeFull(context: Context, dialog: AdFullDialog) : NoFillAdFull(dialog)
