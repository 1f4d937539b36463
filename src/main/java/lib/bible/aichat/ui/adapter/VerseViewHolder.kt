package lib.bible.aichat.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import lib.bible.aichat.data.VerseBook
import lib.bible.databinding.ItemAiVerseBinding

class VerseViewHolder(
    val binding: ItemAiVerseBinding
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(input: VerseBook, pos: Int) {
        binding.apply {
            data = input
            this.pos = pos
            input.bookItem.let {
                // The title is built as "<d> <e>:<j>" from bookItem, for example values 1, 2, 3
                // give "1 2:3".
                textTitle.text = "${it.d()} ${it.e()}:${it.j()}"
            }
        }
    }
}
