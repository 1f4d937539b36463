/*
 * Binds one HistoryUserContent into its item layout and picks the styling from two flags. When
 * isConnected is set, both dots are shown and the bottom padding shrinks. When the data entry is
 * disabled, the question is replaced by a removed-message string, a separate color set is used,
 * and clicks are ignored.
 */
package lib.bible.aichat.ui.adapter

import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import lib.bible.R
import lib.bible.aichat.data.HistoryUserContent
import lib.bible.databinding.ItemAiHistoryBinding
import lib.page.core.util.UiUtil
import lib.page.core.util.ViewExtensions.onThrottleClick

class HistoryViewHolder(val binding: ItemAiHistoryBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(input: HistoryUserContent, isEdit: Boolean, onClickItem: (input: HistoryUserContent) -> Unit) {

        // dataEnable is checked on the captured input at click time, so taps on a disabled entry
        // do nothing.
        binding.fieldContent.onThrottleClick {
            if (input.data.dataEnable) {
                onClickItem(input)
            }
        }

        binding.data = input.data
        binding.isEdit = isEdit
        binding.dot1.visibility = if (input.isConnected) View.VISIBLE else View.GONE
        binding.dot2.visibility = if (input.isConnected) View.VISIBLE else View.GONE
        // The bottom padding is 2 units when connected and 12 otherwise, each converted by
        // UiUtil.getPixel. The other three sides are always reset to 0.
        if (input.isConnected) {
            binding.fieldMain.setPadding(0, 0, 0, UiUtil.getPixel(2))
        } else {
            binding.fieldMain.setPadding(0, 0, 0, UiUtil.getPixel(12))
        }

        // Both branches set the question text, both text colors and the card color, because a
        // recycled holder may still carry styling from a row in the other state.
        if (input.data.dataEnable.not()) {
            binding.textQuestion.text = binding.root.resources.getString(R.string.history_ai_removed)
            binding.textQuestion.setTextColor(Color.parseColor("#99aaa0e3"))
            binding.textDate.setTextColor(Color.parseColor("#99aaa0e3"))
            binding.fieldContent.setCardBackgroundColor(Color.parseColor("#B32f275e"))
        } else {
            binding.fieldContent.setCardBackgroundColor(Color.parseColor("#2f275e"))
            binding.textQuestion.setTextColor(Color.parseColor("#FFFFFF"))
            binding.textDate.setTextColor(Color.parseColor("#aaa0e3"))
            binding.textQuestion.text = input.data.question
        }
    }

}
