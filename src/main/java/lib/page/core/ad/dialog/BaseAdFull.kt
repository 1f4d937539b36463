/*
 * Declares the lifecycle every full-screen ad module follows: load one keyset model, answer
 * isLoaded, show into a container (the activity may be null), and destroy to free what was loaded.
 */
package lib.page.core.ad.dialog

import android.app.Activity
import android.view.ViewGroup
import lib.page.core.util.FirebaseOpenAdConfig

/**
 * A full-screen ad module of AdFullDialog: it loads one model and reports the result to the
 * dialog (onLoaded/onLoadFail), then shows the ad inside the dialog's layout.
 */
abstract class BaseAdFull {
    abstract fun load(adModel: FirebaseOpenAdConfig.KeysetModel)

    abstract fun show(container: ViewGroup, activity: Activity?)

    abstract fun isLoaded(): Boolean

    abstract fun destroy()
}
