/*
 * Shows a loading animation and then hands off to OverlaySelectActivity. onCreate plays a Lottie
 * animation once, and its end calls getOpenAD. App-open ad status events then arrive in
 * onAppOpenEvent, where fail, dismiss and not-ready all call nextStep. nextStep forwards the
 * overlay item id, starts the next screen with a fade and finishes this one. ifDontCallBus is a
 * separate path that reaches nextStep without any ad event.
 */
package lib.bible.overlay

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.bible.R
import lib.bible.data.user.UserDBHelper
import lib.bible.databinding.ActivityOverlayLoadingBinding
import lib.bible.utils.Extensions.repeatOnStarted
import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.events.AppOpenAdEvent
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OverlayAdActivity : BaseActivity2() {

    var isShow = false
    var isDelivery = false
    var deliveryCount = 0
    var canClose = false
    var duration: Long = 5000
    var animation = -1
    var repeatAnimation = -1
    var action: String? = null
    var adKey: String? = null
    lateinit var binding: ActivityOverlayLoadingBinding

    companion object {
        private const val OVERLAY_GUIDE_COMPLETE_KEY = "overaly_guide_complete"
        private const val OVERLAY_FIRST_POPUP_KEY = "overaly_first_complete"
        /**
         * Expose the private key strings, spelled as they stand, to other classes.
         */
        public fun getFirstPopupKey(): String {
            return OVERLAY_FIRST_POPUP_KEY
        }

        public fun getGuideCompleteKey(): String {
            return OVERLAY_GUIDE_COMPLETE_KEY
        }
    }


    /**
     * On an IO-dispatcher coroutine, each repeatOnStarted pass waits 100 ms and then calls
     * nextStep.
     */
    fun ifDontCallBus() {
        lifecycleScope.launch(Dispatchers.IO) {
            repeatOnStarted {
                delay(100)
                nextStep()
            }
        }
    }

    fun nextStep() {
        val newIntent = Intent(BaseApplication2.getContext(), OverlaySelectActivity::class.java)
        // The new intent carries overlay_item_id only if the launching intent did; otherwise the
        // extra is left off entirely rather than set to -1.
        if(intent.hasExtra("overlay_item_id")){
            newIntent.putExtra(
                "overlay_item_id",
                intent.getIntExtra("overlay_item_id", -1)
            )
        }
        // The log shows 0 when the extra is absent.
        CLog.d("GHLEEB", "nextStep " + newIntent.getIntExtra("overlay_item_id", 0));
        startActivity(newIntent)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        // Finishing keeps this loading screen out of the back stack once the next screen is open.
        finish()
    }

    /**
     * Leaving out the super call stops the system back press from closing this screen during the
     * ad flow.
     */
    override fun onBackPressed() {
        //don't press back button
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onAppOpenEvent(event: AppOpenAdEvent) {
        // Only fail (0), dismiss (3) and not ready (4) move on to nextStep, while loaded and show
        // only log; dismiss and not-ready leave the event unconsumed, and an unlisted status is
        // ignored.
        when (event.getStatus()) {
            // 이벤트 타입에 따라서 각 타입 처리
            // -1: idle, 0: fail, 1: loaded, 2: show, 3: dismiss, 4: not ready
            -1 -> {
                CLog.d("GHLEES", "IDLE")
                event.consume()
            }

            0 -> {
                CLog.d("GHLEES", "FAIL")
                event.consume()
                EventLogger.sendEventLog("overlay_app_open_event_fail")

                nextStep()
            }

            1 -> {
                CLog.d("GHLEES", "LOADED")
                event.consume()

                EventLogger.sendEventLog("overlay_app_open_event_Load")
            }

            2 -> {
                CLog.d("GHLEES", "SHOW")
                CLog.d("JHCHOI_APP_OPEN", "EVENT SHOW!!")
                event.consume()
                // The safe call skips this when getAdController() returns null.
                getAdController()?.removeBannerOnPause()
                EventLogger.sendEventLog("overlay_app_open_event_show")
            }

            3 -> {
                CLog.d("GHLEES", "DISMISS")
                EventLogger.sendEventLog("overlay_app_open_event_dismiss")
                nextStep()
            }
            4 -> {
                CLog.d("GHLEES", "NOTREADY")
                nextStep()
            }

        }
    }


        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // The animation plays once because its repeat count is 0, and its end listener is the
            // only call to getOpenAD here, so the ad request waits for the animation to finish.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_overlay_loading)
            deliveryCount = UserDBHelper.getInstance().getDeliveryList(true).size
            binding.lotteAniField.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    getOpenAD()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            binding.loadingField.visibility = View.GONE
            // Switches from the plain loading view to the Lottie loading view before playback
            // starts.
            binding.lotteLoadingField.visibility = View.VISIBLE
            binding.lotteAniField.setAnimation(R.raw.re_bible)
            binding.lotteAniField.setRepeatCount(0)
            binding.lotteAniField.playAnimation()

            // When the key is unset the count defaults to 1, and it fills the overlay_click_count
            // format string.
            val test = SharedPreferenceManager.getInt("DATE_OVERLAY_CLICKED_COUNT", 1)
            binding.countField.text = String.format(getString(R.string.overlay_click_count), test)
        }



}
