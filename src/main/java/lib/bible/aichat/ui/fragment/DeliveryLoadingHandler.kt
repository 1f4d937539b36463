/*
 * Reacts to a delivery-answer content level by hiding the matching Lottie loader and, from level 4
 * on, finishing the section streamed before it. That section's text is trimmed in place, converted
 * to plain text and handed to viewModel.checkAlreadyInserted with its section number from 1 to 3.
 * Levels other than 1, 4, 5 and 7 do nothing.
 */
package lib.bible.aichat.ui.fragment

import android.view.View
import lib.bible.utils.textViewToPlainText
import lib.page.core.util.CLog

/**
 * 전달문 답변 로딩 끝났을시 처리
 */
class DeliveryLoadingHandler(
    private val fragment: AnswerFragment
) {
    /**
     * DeliveryTextCollector fills howToApply1Success, howToApply2Success and howToApply3Success at
     * levels 1, 4 and 5, so each level here closes the section that was filled at the level before
     * it.
     */
    operator fun invoke(contentLevel: Int) {
        CLog.d("GHLEE_0603", " contentLevel ${contentLevel}")
        when(contentLevel) {
            1 -> {
                fragment.binding.howToApply1Loading?.let {
                    it.visibility = View.GONE
                    it.cancelAnimation()
                }
            }
            4 -> {
                fragment.binding.howToApply2Loading?.let {
                    it.visibility = View.GONE
                    it.cancelAnimation()
                }
                fragment.binding.howToApply1Success.let {
                    // Trimming the view's own text before conversion means both the shown text and
                    // the plain text passed on lose leading and trailing whitespace.
                    it.text = it.text.trim()
                    fragment.viewModel.checkAlreadyInserted(
                        textViewToPlainText(it),
                        1
                    )
                }
            }
            5 -> {
                fragment.binding.howToApply2Success.let {
                    it.text = it.text.trim()
                    fragment.viewModel.checkAlreadyInserted(
                        textViewToPlainText(it),
                        2
                    )
                }
                fragment.binding.howToApply3Loading?.let {
                    it.visibility = View.GONE
                    it.cancelAnimation()
                }
            }
            7 -> {
                fragment.binding.howToApply3Success.let {
                    it.text = it.text.trim()
                    fragment.viewModel.checkAlreadyInserted(
                        textViewToPlainText(it),
                        3
                    )
                }
                // The relation loader stops at level 7, which is also the level at which
                // DeliveryTextCollector starts writing textRelation1.
                fragment.binding.lottieLoadingReleation?.let {
                    it.visibility = View.GONE
                    it.cancelAnimation()
                }
                fragment.binding.lottieLoadingReleation.visibility = View.GONE
            }
        }
    }



}
