/*
 * Lists CategoryUser rows using the same item layout as the congratulations adapter, but binds
 * them through SelectViewHolder and without a view model. Each row receives its item, the context,
 * the optional callback, its position and userSelectPost, a single index shared by all rows.
 * submitList replaces only the list. userSelectPost keeps the value given at construction unless
 * it is assigned directly.
 */
package lib.bible.popup.book

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.callalin.libbiblecommon.recommend.database.model.CategoryUser
import lib.bible.databinding.LayoutRecommendCongratulationsItemBinding

@StabilityInferred(parameters = 0)
class RecommendAdapterSelect(
    var list: List<CategoryUser>,
    var mContext: Context,
    var userSelectPost: Int,
    var onDismissSelect: ((CategoryUser) -> Unit)?,
) : RecyclerView.Adapter<SelectViewHolder>() {

    override fun getItemCount(): Int = list.size

    fun submitList(it: List<CategoryUser>) {
        list = it
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: SelectViewHolder,
        position: Int
    ) {
        // userSelectPost goes to every row, and each row compares it with its own position.
        holder.bind(
            list[position],
            mContext,
            onDismissSelect,
            position,
            userSelectPost
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectViewHolder {
        // Reuses the congratulations row binding. viewType is always 0 here because
        // getItemViewType is not overridden.
        val binding = LayoutRecommendCongratulationsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SelectViewHolder(binding, viewType)
    }

}
