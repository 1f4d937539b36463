/*
 * Base of the interstitial callbacks. Each event hook only logs the unit's toString under the
 * "INTERSTITIAL" tag until a subclass overrides it. getActivity returns null by default, so
 * callers must allow for there being no activity.
 */
package lib.page.core.ad.interstitial

import android.app.Activity
import lib.page.core.util.CLog

/**
 * An interstitial ad unit: the AdMob load callbacks report its events here. Subclasses bound to
 * an activity return it from getActivity and react to the events they need.
 */
abstract class AbstractInterstitialAd {
    open fun getActivity(): Activity? = null

    open fun onLoaded() {
        CLog.d("INTERSTITIAL", "loaded: $this")
    }

    open fun onFailed() {
        CLog.d("INTERSTITIAL", "failed: $this")
    }

    open fun onShowed() {
        CLog.d("INTERSTITIAL", "showed: $this")
    }

    open fun onDismissed() {
        CLog.d("INTERSTITIAL", "dismissed: $this")
    }

    open fun onClicked() {
        CLog.d("INTERSTITIAL", "clicked: $this")
    }
}
