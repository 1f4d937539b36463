/*
 * Shows a list of DeliveryQuestionUserContent entries in a RecyclerView and feeds updates through
 * an AsyncListDiffer that matches rows by id and then compares them by equality. Callers push
 * whole new lists through submitList. The differ publishes the result as currentList, which both
 * getItemCount and onBindViewHolder read. Each holder gets the shared ChatViewmodel once, when it
 * is created, and gets the current edit-mode flag and the click callback every time it is bound.
 */
package lib.bible.aichat.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import lib.bible.aichat.ChatViewmodel
import lib.bible.aichat.user.DeliveryQuestionUserContent
import lib.bible.databinding.ItemAiDeliveryHistoryBinding
import lib.bible.utils.TagsHandler
import lib.page.core.util.ViewExtensions.onThrottleClick

class AiDeliveryAdapter(val viewModel: ChatViewmodel, val onClickItem: (input: DeliveryQuestionUserContent) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only while rows are being bound, so a change shows up on a row the next time that row
     * is bound.
     */
    var mIsEditMode = false

    private val differCallback = object : DiffUtil.ItemCallback<DeliveryQuestionUserContent>() {
        override fun areItemsTheSame(oldItem: DeliveryQuestionUserContent, newItem: DeliveryQuestionUserContent): Boolean {
            // 아이템들이 같은가
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: DeliveryQuestionUserContent, newItem: DeliveryQuestionUserContent): Boolean {
            // 액티비티 화면 위에 놓여진 아이템들의 내용이 정확히 같은가를 제대로 구현해야 된다.
            return oldItem == newItem
        }
    }
    /**
     * Owns the list the adapter displays and sends change notifications straight to this adapter.
     * It must be declared after differCallback, because it is initialized with that callback
     * during construction.
     */
    val asyncListDiffer: AsyncListDiffer<DeliveryQuestionUserContent> = AsyncListDiffer(this, differCallback)

    fun changeMode() {
        mIsEditMode = mIsEditMode.not()
    }

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AiDeliveryViewHolder
        // instances.
        asyncListDiffer.currentList.get(position).let { item ->
            (holder as AiDeliveryViewHolder).bind(item, mIsEditMode, onClickItem)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = AiDeliveryViewHolder(
            ItemAiDeliveryHistoryBinding
                .inflate(LayoutInflater.from(parent.context), parent, false),
        )
        holder.binding.vm = viewModel
        return holder
    }

    /**
     * Replaces the whole list rather than merging into it. callBack runs once the differ has
     * committed newItemList, and null means nothing is run.
     */
    fun submitList(newItemList: List<DeliveryQuestionUserContent>, callBack: Runnable? = null) {
        asyncListDiffer.submitList(newItemList, callBack)
    }

    class AiDeliveryViewHolder(val binding: ItemAiDeliveryHistoryBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(input: DeliveryQuestionUserContent, isEdit: Boolean, onClickItem: (input: DeliveryQuestionUserContent) -> Unit) {
            // The listener is set again on every bind, so a recycled view reports the item it
            // currently shows rather than an earlier one.
            binding.fieldContent.onThrottleClick {
                onClickItem(input)
            }
            binding.data = input
            binding.isEdit = isEdit
            // A null mainShowContent is rendered as an empty string through TagsHandler.render.
            binding.textQuestion.text = TagsHandler.render(input.mainShowContent ?: "")
        }
    }
}
