/*
 * Turns overscroll gestures on the content ScrollView into page flips. When a released drag
 * bounces back, the previous state picks the direction. A drag at the start side moves to the
 * previous item with a slide-down animation. Any other state moves to the next item with a
 * slide-up animation. Starting a drag on either side stops both flip hint animations, and
 * returning to idle hands the view to the fragment's scroll animation.
 */
package lib.bible

import android.view.animation.AnimationUtils
import android.widget.ScrollView
import lib.bible.data.user.DataManager
import lib.bible.overScroll.IOverScrollDecor
import lib.bible.overScroll.IOverScrollState
import lib.bible.overScroll.IOverScrollStateListener
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

/** 오버스크롤 상태 변화에 따라 이전/다음 항목으로 넘기고 넘김 애니메이션을 제어. IOverScrollStateListener 구현. */
class GestureStateListener(
    private val scrollView: ScrollView,
    private val fragment: MainFragment
) : IOverScrollStateListener {
    override fun onOverScrollStateChanged(
        decor: IOverScrollDecor?,
        oldState: IOverScrollState,
        newState: IOverScrollState
    ) {
        when (newState) {
            IOverScrollState.STATE_BOUNCE_BACK -> {
                CLog.d("DEVTAG", "overscroll 동작중")
                // Only the start side means previous; a bounce back from the end side, or from any
                // other state, goes to the else branch.
                if (oldState == IOverScrollState.STATE_DRAG_START_SIDE) {
                    scrollView.startAnimation(
                        AnimationUtils.loadAnimation(
                            scrollView.context,
                            R.anim.slidedown_nofill
                        )
                    )
                    // Each flip that moved the page, either way, counts toward the guide count.
                    if (fragment.subscribeItem(ItemController.Move.PRE)) DataManager.updateGuideCount()
                    EventLogger.sendEventLog("flip_prev")
                    CLog.d("DEVTAG", "STATE_DRAG_START_SIDE")
                } else {
                    // Both flip hint animations are stopped before moving to the next item.
                    fragment.stopFlipAnim()
                    fragment.stopFlipMoreAnim()
                    scrollView.startAnimation(
                        AnimationUtils.loadAnimation(
                            scrollView.context,
                            R.anim.slideup_nofill
                        )
                    )
                    // The guide count is updated only when subscribeItem returns true, while the
                    // flip event is logged either way.
                    if (fragment.subscribeItem(ItemController.Move.NEXT)) DataManager.updateGuideCount()
                    EventLogger.sendEventLog("flip_next")
                    CLog.d("DEVTAG", "e;se STATE_DRAG_START_SIDE")
                }
            }

            IOverScrollState.STATE_DRAG_START_SIDE -> {
                CLog.d("DEVTAG", "STATE_DRAG_START_SIDE")
                fragment.stopFlipAnim()
                fragment.stopFlipMoreAnim()
            }

            IOverScrollState.STATE_DRAG_END_SIDE -> {
                CLog.d("DEVTAG", "STATE_DRAG_END_SIDE")
                fragment.stopFlipAnim()
                fragment.stopFlipMoreAnim()
            }

            // Back at rest, the current scrollY is logged and the view is passed to the fragment's
            // scrollAnim.
            IOverScrollState.STATE_IDLE -> {
                CLog.e("Scroll State IDLE, ${scrollView.scrollY}")
                fragment.scrollAnim(scrollView)
            }

            else -> {}
        }
    }
}
