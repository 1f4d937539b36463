/*
 * Feeds DeliveryBoxItem entries into a RecyclerView. Each row inflates the item layout, gets the
 * shared Glide request manager, and is bound with the view model and its item. The first two
 * positions also start an entry animation.
 */
package lib.bible.delivery

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager

import lib.bible.MainFragmentViewModel
import lib.bible.databinding.LayoutDeliveryItemBinding

class DeliveryBoxAdapter(
    val viewModel: MainFragmentViewModel,
    var list: List<DeliveryBoxItem>,
    var glideRequestManager: RequestManager
) : RecyclerView.Adapter<ViewHolder>() {

    override fun getItemCount(): Int = list.count()

    /**
     * Swaps the list reference and rebinds every position, so boxes added or removed are shown.
     */
    fun submitList(it: List<DeliveryBoxItem>) {
        list = it
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutDeliveryItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding, glideRequestManager)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(viewModel, list[position])

        // Only positions 0 and 1 call setFirstItemAni, and it runs again each time those positions
        // are rebound, including after submitList.
        if (position == 0 || position == 1) {
            holder.setFirstItemAni()
        }
    }
}
