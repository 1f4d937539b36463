/*
 * Lists HistoryUserContent entries in a RecyclerView, backed by an AsyncListDiffer whose current
 * list supplies the item count and the item for each row. New lists arrive through submitList.
 * HistoryViewHolder draws each row and receives the edit-mode flag and click callback on every
 * bind, while the shared ChatViewmodel is set once per holder at creation.
 */
package lib.bible.aichat.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import lib.bible.aichat.ChatViewmodel
import lib.bible.aichat.data.HistoryUserContent
import lib.bible.databinding.ItemAiHistoryBinding
import lib.page.core.util.CLog

class HistoryAdatper(
    val viewModel: ChatViewmodel,
    val onClickItem: (input: HistoryUserContent) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mIsEditMode = false

    val differCallback: DiffUtil.ItemCallback<HistoryUserContent> = object : DiffUtil.ItemCallback<HistoryUserContent>() {

        // Compares by identity, so a row is matched only when both lists hold the very same
        // instance. An equal but newly built object counts as a removal plus an insertion.
        override fun areItemsTheSame(
            oldItem: HistoryUserContent,
            newItem: HistoryUserContent
        ): Boolean {
            // 아이템들이 같은가
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: HistoryUserContent,
            newItem: HistoryUserContent
        ): Boolean {
            // 액티비티 화면 위에 놓여진 아이템들의 내용이 정확히 같은가를 제대로 구현해야 된다.
            return oldItem == newItem
        }
    }

    /**
     * Declared after differCallback because construction initializes it with that callback.
     */
    val asyncListDiffer: AsyncListDiffer<HistoryUserContent> =
        AsyncListDiffer(this, differCallback)

    /**
     * Flips the flag only; rows pick up the new mode when they are bound again.
     */
    fun changeMode() {
        mIsEditMode = mIsEditMode.not()
    }

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Logs the question of each bound item, then binds it with the current mode and callback.
        asyncListDiffer.currentList[position].let { item ->
            CLog.d("DEV_0523", " item " + item.data.question)
            (holder as HistoryViewHolder).bind(item, mIsEditMode, onClickItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = HistoryViewHolder(
            ItemAiHistoryBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        )
        holder.binding.vm = viewModel
        return holder
    }

    /**
     * Replaces the displayed list; callBack, when not null, runs after the differ commits the new
     * list.
     */
    fun submitList(newItemList: List<HistoryUserContent>, callBack: Runnable? = null) {
        asyncListDiffer.submitList(newItemList, callBack)
    }

}
