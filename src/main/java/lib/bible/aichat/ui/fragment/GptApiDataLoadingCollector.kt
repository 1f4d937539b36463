/*
 * Maps a content level to the fragment's loading views and passes them to
 * fragment.handlingLoading. Levels 1 to 3 pass a text, a loading field and a Lottie view for life,
 * talk and pray. Levels 5 to 7 each pass one relation text with fewer views. Level 4 and any other
 * value do nothing.
 */
package lib.bible.aichat.ui.fragment

import android.view.View
import lib.page.core.util.CLog

class GptApiDataLoadingCollector(
    private val fragment: AnswerFragment,
) {
    operator fun invoke(contentLevel: Int) {
        CLog.d("GHLEE_0603", " contentLevel ${contentLevel}")
        when(contentLevel){
            1 -> {
                fragment.handlingLoading(
                    fragment.binding.textLife,
                    fragment.binding.fieldLoadingLife,
                    fragment.binding.lottieLoadingLife
                )
            }
            2 -> {
                fragment.handlingLoading(
                    fragment.binding.textTalk,
                    fragment.binding.fieldLoadingTalk,
                    fragment.binding.lottieLoadingTalk
                )
            }
            3 -> {
                fragment.handlingLoading(
                    fragment.binding.textPray,
                    fragment.binding.fieldLoadingPray,
                    fragment.binding.lottieLoadingPray
                )
            }
            // Level 5 passes null for the field, and levels 6 and 7 also pass null for the loader,
            // so handlingLoading is called with missing views.
            5 -> {
                fragment.handlingLoading(
                    fragment.binding.textRelation1,
                    null,
                    fragment.binding.lottieLoadingReleation
                )
                // The relation loader is hidden after the call whatever handlingLoading did with
                // it.
                fragment.binding.lottieLoadingReleation.visibility = View.GONE
            }
            6 -> {
                fragment.handlingLoading(
                    fragment.binding.textRelation2,
                    null,
                    null
                )
            }
            7 -> {
                fragment.handlingLoading(
                    fragment.binding.textRelation3,
                    null,
                    null
                )
            }
        }
    }
}
