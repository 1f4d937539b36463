/*
 * Turns a list of RecommendItem into rows of the text item layout, bound through
 * TextNormalViewHolder. The view type is the ordinal of the item's RecommendState and is passed
 * into each new holder. bind receives the view model, the item, the context and a flag marking the
 * final row. submitList swaps the list and calls notifyDataSetChanged, so every row is bound
 * again.
 */
package lib.bible.popup.book

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.callalin.libbiblecommon.recommend.database.model.RecommendItem
import com.callalin.libbiblecommon.recommend.database.model.RecommendState
import lib.bible.databinding.LayoutRecommendItemTextBinding

@StabilityInferred(parameters = 0)
class RecommendAdapterText(
    val viewModel: BookDialogViewModel,
    var list: List<RecommendItem>,
    var mContext: Context,
) : RecyclerView.Adapter<TextNormalViewHolder>() {

    override fun getItemCount(): Int = list.size

    /**
     * A missing item counts as NORMAL, which keeps the view type inside the range of
     * RecommendState ordinals.
     */
    override fun getItemViewType(position: Int): Int {
        val item = list.getOrNull(position)
        val state = item?.state ?: RecommendState.NORMAL
        return state.ordinal
    }

    fun submitList(it: List<RecommendItem>) {
        list = it
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TextNormalViewHolder, position: Int) {
        // The last-row flag is true only where the position equals the list's lastIndex.
        holder.bind(viewModel, list[position], mContext, (position == list.lastIndex))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextNormalViewHolder {
        val binding = LayoutRecommendItemTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TextNormalViewHolder(binding, viewType)
    }
}
