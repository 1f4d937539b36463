/*
 * Replays the given animation on the emotion check button, unless the view model's emotion step is
 * exactly 1, in which case nothing starts.
 */
package lib.bible.pray

import android.view.animation.Animation

fun PrayActivity.cycleEmotionBtn(activity: PrayActivity,animation: Animation){
    if (activity.viewModel.emotionstep.value!=1){
        activity.binding.emotionBtnCheck.startAnimation(animation)
    }
}
