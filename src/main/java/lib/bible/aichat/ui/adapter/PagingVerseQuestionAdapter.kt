/*
 * Displays paged question items as selectable content rows, separator rows, and placeholders for
 * items the paging library has not loaded yet. The DiffUtil callback matches content rows by data
 * id and emits a "selected" payload when selection changes. The payload overload of
 * onBindViewHolder then updates only the radio image. getItemViewType encodes each item kind as a
 * ViewType ordinal, and onCreateViewHolder decodes it back to choose the holder class.
 */
package lib.bible.aichat.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import lib.bible.aichat.data.PagingQuestionContentItem
import lib.bible.databinding.ItemAiVerseQuestionBinding
import lib.bible.databinding.ItemAiVerseQuestionSeparatorBinding
import lib.page.core.util.CLog

class PagingVerseQuestionAdapter(
    private var onClickSelect: (PagingQuestionContentItem.Content) -> Unit
): PagingDataAdapter<PagingQuestionContentItem, RecyclerView.ViewHolder>(object :
    DiffUtil.ItemCallback<PagingQuestionContentItem>() {
    override fun areItemsTheSame(
        oldItem: PagingQuestionContentItem,
        newItem: PagingQuestionContentItem
    ): Boolean {
        // Separators never count as the same item, so on each diff every separator is removed and
        // reinserted instead of rebound.
        return when {
            oldItem is PagingQuestionContentItem.Content &&
                    newItem is PagingQuestionContentItem.Content ->
                oldItem.data.id == newItem.data.id

            oldItem is PagingQuestionContentItem.Separator &&
                    newItem is PagingQuestionContentItem.Separator -> false

            else -> false
        }
    }

    override fun areContentsTheSame(
        oldItem: PagingQuestionContentItem,
        newItem: PagingQuestionContentItem
    ): Boolean {
        return oldItem == newItem
    }

    /**
     * DiffUtil asks for a payload only after areItemsTheSame is true and areContentsTheSame is
     * false. "selected" is returned whenever isSelected differs, even if other fields changed too.
     */
    override fun getChangePayload(
        oldItem: PagingQuestionContentItem,
        newItem: PagingQuestionContentItem
    ): Any? {
        if (oldItem is PagingQuestionContentItem.Content && newItem is PagingQuestionContentItem.Content) {
            if (oldItem.data.isSelected != newItem.data.isSelected)
                return "selected"
        }
        return null
    }
}) {

    enum class ViewType{
        VIEW_TYPE_CONTENT,
        VIEW_TYPE_SEPARATOR,
        PlaceHolder,
    }

    // Example: a Content item gives 0, a Separator gives 1 and a null placeholder gives 2, which
    // onCreateViewHolder reads back through values()[2] as PlaceHolder.
    override fun getItemViewType(position: Int): Int {
        CLog.e("JDOE", "item ${getItem(position)}")
        return when(getItem(position)){
            is PagingQuestionContentItem.Content -> ViewType.VIEW_TYPE_CONTENT.ordinal
            is PagingQuestionContentItem.Separator -> ViewType.VIEW_TYPE_SEPARATOR.ordinal
            null -> ViewType.PlaceHolder.ordinal
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, the superclass runs a full bind through the two-argument overload.
        // With payloads, only imgRadio is refreshed from the current item, so title and question
        // keep the last full bind's text.
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        else {
            for(payload in payloads){
                when(payload){
                    "selected" -> {
                        val item = getItem(position)
                        if (item is PagingQuestionContentItem.Content) {
                            // The cast holds because getItemViewType picked the holder class from
                            // the same item kind.
                            holder as ContentViewHolder
                            holder.binding.imgRadio.isSelected = item.data.isSelected
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Placeholders also use this content layout, while separators inflate their own.
        val binding = ItemAiVerseQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return when(ViewType.values()[viewType]){
            ViewType.VIEW_TYPE_CONTENT -> ContentViewHolder(binding, onClickSelect)
            ViewType.VIEW_TYPE_SEPARATOR -> {
                val binding = ItemAiVerseQuestionSeparatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SeparatorViewHolder(binding)
            }
            ViewType.PlaceHolder -> PlaceHolderViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(val item = getItem(position)){
            is PagingQuestionContentItem.Content -> {
                holder as ContentViewHolder
                holder.bind(item)
            }
            is PagingQuestionContentItem.Separator -> {
                holder as SeparatorViewHolder
                holder.bind(item)
            }
            // Placeholder rows are left as inflated.
            null -> {
            }
        }
    }

    class ContentViewHolder(
        val binding: ItemAiVerseQuestionBinding,
        var onClickSelect: (PagingQuestionContentItem.Content) -> Unit)
        :RecyclerView.ViewHolder(binding.root){

        fun bind(item: PagingQuestionContentItem.Content){
            // A null question is shown as empty text.
            binding.txtQuestion.text = item.data.question ?: ""
            binding.imgRadio.isSelected = item.data.isSelected
            binding.txtTitle.text = item.data.title

            // The listener is replaced on each bind, so the callback receives the item last bound
            // to this row.
            binding.root.setOnClickListener {
                onClickSelect.invoke(item)
            }

        }

    }

    class PlaceHolderViewHolder(
        val binding: ItemAiVerseQuestionBinding
    )
        :RecyclerView.ViewHolder(binding.root){

        fun bind(){
            binding.txtQuestion.text = ""
        }
    }

    class SeparatorViewHolder(
        val binding: ItemAiVerseQuestionSeparatorBinding
    )
        :RecyclerView.ViewHolder(binding.root){

        fun bind(item: PagingQuestionContentItem.Separator){

        }
    }


}
