/*
 * Binds one VerseBook row: sets the data and pos variables on the binding and writes a title from
 * the item's book title, chapter and verse.
 */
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
                // The title is built as "<title> <chapter>:<verse>", for example "창세기 1:3".
                textTitle.text = "${it.title} ${it.chapter}:${it.verse}"
            }
        }
    }
}
