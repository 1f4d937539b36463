/*
 * Shows VerseBook rows through VerseViewHolder, with an AsyncListDiffer holding the current list.
 * submitList hands a new list to the differ, which computes the changes off the main thread and
 * then posts them to this adapter. getItemCount and binding read the differ's current list, not
 * the list passed in.
 */
package lib.bible.aichat.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import lib.bible.aichat.VerseViewmodel
import lib.bible.aichat.data.VerseBook
import lib.bible.databinding.ItemAiVerseBinding

class VerseAdapter(
    val viewModel: VerseViewmodel
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Items match only by reference, so an equal but newly built VerseBook counts as removed and
     * inserted; contents are compared with equals.
     */
    val differCallback: DiffUtil.ItemCallback<VerseBook> = object : DiffUtil.ItemCallback<VerseBook>() {
        override fun areItemsTheSame(oldItem: VerseBook, newItem: VerseBook): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: VerseBook, newItem: VerseBook): Boolean {
            return oldItem == newItem
        }
    }

    val asyncListDiffer: AsyncListDiffer<VerseBook> = AsyncListDiffer(
        this,
        differCallback
    )

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val book = asyncListDiffer.currentList[position]
        (holder as VerseViewHolder).bind(book, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return VerseViewHolder(
            ItemAiVerseBinding.inflate(
                inflater,
                parent,
                false
            )
        ).apply {
            binding.vm = viewModel
        }
    }

    /**
     * callBack: Runnable
     * submitList 실행된 후 어댑터 리스트가 업뎃될때 호출하는  람다함수
     * 아래의 작업은 비동기적으로 일어남
     */
    fun submitList(newItemList: List<VerseBook>, callBack: Runnable? = null) {
        asyncListDiffer.submitList(newItemList, callBack)
    }

    /**
     * Ids follow position, so a row's id changes whenever items before it are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
