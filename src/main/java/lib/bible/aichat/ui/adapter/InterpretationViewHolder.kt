/*
 * Renders one string row and, on a throttled click, passes a cleaned form of it plus the bound
 * position to the callback. The displayed text is only trimmed. The clicked value also has a fixed
 * set of literal character sequences removed before trimming.
 */
package lib.bible.aichat.ui.adapter

import androidx.recyclerview.widget.RecyclerView

import lib.bible.databinding.ItemAiInterpretationBinding
import lib.page.core.util.ViewExtensions.onThrottleClick

class InterpretationViewHolder(val binding: ItemAiInterpretationBinding, var onClickItem: (input: String, position: Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    fun bind(input: String, position: Int) {
        binding.btnContent.onThrottleClick {
            // Each replace removes every occurrence of one literal sequence, with case-sensitive
            // matching. trim runs last, so whitespace left next to removed sequences at either end
            // is dropped.
            val aa = input
                .replace("\ud83d\udcd6", "", false)
                .replace("\ud83d\udcd6", "", false)
                .replace("\ud83d\udcdc", "", false)
                .replace("\ud83e\uddd4\u200d\u2640\ufe0f", "", false)
                .replace("\ud83d\udcab", "", false)
                .replace("\u2728", "", false)
                .replace("\ud83d\ude4f", "", false)
                .replace("\ud83d\udcdd", "", false)
                .replace("\ud83d\udcac", "", false)
                .replace("\ud83e\uddd4\u200d", "", false)
                .trim()
            onClickItem(aa, position)
        }
        binding.textContent.text = input.trim()
    }

}
