/*
 * Holds one question row: bind puts the item into the binding's data and makes a throttled tap on
 * the whole row pass that item to onClick.
 */
package lib.bible.aichat.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import lib.bible.aichat.room.QuestionContent
import lib.bible.databinding.ItemAiRecommendBinding
import lib.page.core.util.ViewExtensions

class QuestionViewHolder(val binding: ItemAiRecommendBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(input: QuestionContent, onClick: (QuestionContent) -> Unit) {
        binding.data = input
        with(ViewExtensions) {
            binding.root.onThrottleClick {
                onClick.invoke(input)
            }
        }
    }
}
