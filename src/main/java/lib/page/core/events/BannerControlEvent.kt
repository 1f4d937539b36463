/*
 * Pairs an activity with a start or pause command, so each banner can tell whether the request is
 * its own.
 */
package lib.page.core.events

import android.app.Activity

/** Asks the banner of one activity to start or pause; other activities' banners ignore it. */
class BannerControlEvent(val activity: Activity, val status: BannerStatus) {
    companion object {
        enum class BannerStatus { BANNER_START, BANNER_PAUSE }
    }
}
