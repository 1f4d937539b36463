/*
 * Wraps one delivery-item row: bind hands the view model, item data and Glide request manager to
 * the layout's data-binding variables, and setFirstItemAni animates the row's root view.
 */
package lib.bible.delivery

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import lib.bible.MainFragmentViewModel
import lib.bible.databinding.LayoutDeliveryItemBinding
import lib.bible.utils.UiUtil

class ViewHolder(
        val binding: LayoutDeliveryItemBinding,
        val glideRequestManager: RequestManager) : RecyclerView.ViewHolder(binding.root) {

    fun setFirstItemAni() {
        UiUtil.animateFirstItem(binding.root)
    }

    fun bind(viewModel: MainFragmentViewModel, data: DeliveryBoxItem) {
        binding.vm = viewModel
        binding.data = data
        binding.requestManager = glideRequestManager
    }
}
