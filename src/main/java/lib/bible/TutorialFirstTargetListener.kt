/*
 * Reacts to a spotlight target starting and ending. On start, it runs one shared animation on
 * three views of the fragment's binding and shows the given text views. On end, it clears those
 * three animations. Both callbacks post their work to the fragment's lifecycle scope, so nothing
 * runs once that scope is cancelled.
 */
package lib.bible

import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lib.page.core.spotlight.OnTargetListener

class TutorialFirstTargetListener(
    private val fragment: MainFragment,
    private val animation: Animation,
    private val list: List<TextView>
) : OnTargetListener {
    override fun onStarted() {
        fragment.lifecycleScope.launch {
            fragment.binding.actionbar.buttonDelivery.startAnimation(animation)
            fragment.binding.actionbar.layoutCoupang.startAnimation(animation)
            fragment.binding.containerContent.fieldFabMother.startAnimation(animation)
            list.forEach { it.visibility = View.VISIBLE }
        }
    }

    /**
     * The text views made visible in onStarted stay visible here.
     */
    override fun onEnded() {
        fragment.lifecycleScope.launch {
            fragment.binding.actionbar.buttonDelivery.clearAnimation()
            fragment.binding.actionbar.layoutCoupang.clearAnimation()
            fragment.binding.containerContent.fieldFabMother.clearAnimation()
        }
    }
}
