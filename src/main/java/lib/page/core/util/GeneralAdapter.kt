/*
 * Connects a ListAdapter to GeneralViewHolder. The diff callback compares the old and new lists
 * when a list is submitted, and each row's layout id is passed as the view type into createHolder.
 */
package lib.page.core.util

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * A list adapter for data-bound rows: [layoutOf] picks each item's layout, which is also its view
 * type, and [createHolder] builds the holder for a layout.
 */
class GeneralAdapter<T>(
    diffCallback: DiffUtil.ItemCallback<T>,
    private val createHolder: (Int, ViewGroup) -> GeneralViewHolder,
    private val layoutOf: (T) -> Int
) : ListAdapter<T, GeneralViewHolder>(diffCallback) {

    /**
     * Rows with the same layout id share one pool of recycled holders.
     */
    override fun getItemViewType(position: Int): Int = layoutOf(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeneralViewHolder =
        createHolder(viewType, parent)

    override fun onBindViewHolder(holder: GeneralViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
