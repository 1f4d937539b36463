/*
 * Turns events from the pray view model's flow into screen actions: closing the activity, updating
 * the date text, or showing a native ad before closing or reloading. AdEvent and FinishEvent both
 * choose an animation resource and a message from the event type and the view model's verse count.
 * getAfterAd and getFromBox then decide whether an ad is shown and which key it uses. The ad's
 * completion callback performs the final step. That step is always finish for FinishEvent. For
 * AdEvent, it is finish when isIconAd is true and loadPray otherwise.
 */
package lib.bible.pray

import kotlinx.coroutines.flow.FlowCollector
import lib.bible.R
import lib.bible.pray.PrayViewModel.Event.AdEvent
import lib.bible.pray.PrayViewModel.Event.DateEvent
import lib.bible.pray.PrayViewModel.Event.FinishEvent
import lib.bible.pray.PrayViewModel.Event.NoneAdFinishEvent
import lib.page.core.config.BoxConfig
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

class PrayEventCollector<T>(private val activity: PrayActivity) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast requires the flow to emit only PrayViewModel.Event values; any other type
        // throws ClassCastException here.
        handleEvent(value as PrayViewModel.Event)
    }

    private suspend fun handleEvent(event: PrayViewModel.Event) {
        when (event) {

            NoneAdFinishEvent -> activity.finish()

            is DateEvent -> {
                activity.viewModel.setDateStr(event.dateStr)
            }

            is AdEvent -> {
                // A type containing "2" or "3" picks the pray animation, and anything else picks
                // the pigeon one. This includes null, which orEmpty turns into an empty string.
                // For example, type "13" contains "3", so it gets delivery_pray.
                val rawId = if (event.type.orEmpty().contains("3") || event.type.orEmpty().contains("2")) {
                    R.raw.delivery_pray
                } else {
                    R.raw.delivery_pigeon
                }

                val str = if (event.type.orEmpty().contains("3") || event.type.orEmpty().contains("2")) {
                    R.string.btn_pray_done
                } else {
                    R.string.btn_pray_pigeon
                }

                var msg = activity.resources.getString(str)
                // With a verse count of 4, a second line "읽은 구절 수 +4개" is appended to the button
                // text.
                if (activity.viewModel.verseCount > 0) {
                    msg += "\n" + "읽은 구절 수 +${activity.viewModel.verseCount}개"
                }

                // The after-ad path uses a fixed box key, the pigeon animation and an empty
                // message, so rawId and msg built above go unused here.
                if (activity.getAfterAd()) {
                    activity.showNativeAd(BoxConfig.deliveryAfterBoxKey, R.raw.delivery_pigeon, null, "", false) {
                        if (activity.isIconAd()) {
                            activity.finish()
                        } else {
                            activity.viewModel.loadPray()
                        }
                    }
                } else {
                    // Coming from the box skips the ad entirely and goes straight to finishing or
                    // reloading.
                    if (!activity.getFromBox()) {
                        activity.showNativeAd("delivery_pray_" + event.categoryCode, rawId, null, msg, false) {
                            if (activity.isIconAd()) {
                                activity.finish()
                            } else {
                                activity.viewModel.loadPray()
                            }
                        }
                    } else {
                        if (activity.isIconAd()) {
                            activity.finish()
                        } else {
                            activity.viewModel.loadPray()
                        }
                    }
                }

                // This log depends only on isIconAd, not on which ad branch above ran.
                if (activity.isIconAd()) {
                    EventLogger.sendEventLog("delivery_" + event.categoryCode + "_icon_finish")
                }
            }

            is FinishEvent -> {
                CLog.d("FinishEvent subjectCode : " + event.categoryCode)
                // Same animation and message choice as AdEvent, but every outcome ends by
                // finishing the activity.
                if (event.finishWithAd) {
                    val rawId = if (event.type.orEmpty().contains("3") || event.type.orEmpty().contains("2")) {
                        R.raw.delivery_pray
                    } else {
                        R.raw.delivery_pigeon
                    }

                    val str = if (event.type.orEmpty().contains("3") || event.type.orEmpty().contains("2")) {
                        R.string.btn_pray_done
                    } else {
                        R.string.btn_pray_pigeon
                    }

                    var msg = activity.resources.getString(str)
                    if (activity.viewModel.verseCount > 0) {
                        msg += "\n" + "읽은 구절 수 +${activity.viewModel.verseCount}개"
                    }

                    if (activity.getAfterAd()) {
                        activity.showNativeAd(BoxConfig.deliveryAfterBoxKey, R.raw.delivery_pigeon, null, "", false) {
                            activity.finish()
                        }
                    } else {
                        if (!activity.getFromBox()) {
                            activity.showNativeAd("delivery_pray_" + event.categoryCode, rawId, null, msg, false) {
                                activity.finish()
                            }
                        } else {
                            activity.finish()
                        }
                    }
                } else {
                    // Without an ad, the finish is logged under the category code, then the
                    // activity closes at once.
                    EventLogger.sendEventLog("delivery_" + event.categoryCode + "_finish")
                    activity.finish()
                }
            }

            // Quiz progress and errors are handled by the quiz fragment and the view model
            else -> {}
        }
    }
}
