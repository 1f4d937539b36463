/*
 * Shows the flip guide on MainFragment once it is resumed. It plays the given Lottie composition,
 * reveals the slide background and the guide text, and bolds the txt_up_down phrase inside the
 * tutorial sentence.
 */
package lib.bible

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.airbnb.lottie.LottieComposition
import kotlinx.coroutines.launch

suspend fun MainFragment.playFlipGuideAnimation(composition: LottieComposition) {
    // The function suspends only until the fragment is resumed. The launch inside returns at once,
    // so the caller does not wait for the views to change.
    lifecycle.withResumed {
        viewLifecycleOwner.lifecycleScope.launch {
            // The launched coroutine waits again, this time for the view lifecycle, because the
            // binding views belong to it rather than to the fragment.
            viewLifecycleOwner.lifecycle.withResumed {
                binding.containerContent.animFlipGuide.setComposition(composition)
                binding.containerContent.animFlipGuide.visibility = View.VISIBLE
                binding.containerContent.animFlipGuide.playAnimation()
                binding.containerContent.animSlideBg.visibility = View.VISIBLE
                binding.containerContent.textFlipGuide.visibility = View.VISIBLE
                val string1 = getString(R.string.txt_slide_tutorial)
                val string2 = getString(R.string.txt_up_down)
                val spannableString1 = SpannableString(string1)
                // The bold range needs string2 to occur in string1. Otherwise indexOf returns -1
                // and setSpan gets an invalid range.
                val index = string1.indexOf(string2)
                val defaultLength = string2.length
                spannableString1.setSpan(
                    android.text.style.StyleSpan(Typeface.BOLD),
                    index,
                    index + defaultLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.containerContent.textFlipGuide.text = spannableString1
            }
        }
    }
}
