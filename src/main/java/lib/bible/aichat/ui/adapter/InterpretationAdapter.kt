/*
 * Shows an array of strings as clickable rows by copying each submitted array into a list for an
 * AsyncListDiffer. The click callback is handed to every InterpretationViewHolder when the holder
 * is created. The row's string and its adapter position are passed in on each bind.
 */
package lib.bible.aichat.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import lib.bible.databinding.ItemAiInterpretationBinding

class InterpretationAdapter(val onClickItem: (input: String, position: Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val differCallback: DiffUtil.ItemCallback<String> = object : DiffUtil.ItemCallback<String>() {

        // Compares by identity, so two equal strings that are separate instances are treated as
        // different items.
        override fun areItemsTheSame(
            oldItem: String,
            newItem: String
        ): Boolean {
            // 아이템들이 같은가
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: String,
            newItem: String
        ): Boolean {
            // 액티비티 화면 위에 놓여진 아이템들의 내용이 정확히 같은가를 제대로 구현해야 된다.
            return oldItem == newItem
        }
    }

    val asyncListDiffer: AsyncListDiffer<String> =
        AsyncListDiffer(this, differCallback)


    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position given at bind time is the one the holder's click callback later reports.
        asyncListDiffer.currentList[position].let { item ->
            (holder as InterpretationViewHolder).bind(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = InterpretationViewHolder(
            ItemAiInterpretationBinding
                .inflate(LayoutInflater.from(parent.context), parent, false),
            onClickItem
        )

        return holder
    }

    /**
     * Copies the array into a List, since the differ takes lists. An empty array clears all rows.
     */
    fun submitList(newItemList: Array<String>) {
        asyncListDiffer.submitList(newItemList.toList())
    }

}
