/*
 * Wraps a data binding so any row layout can be bound with the same two variables. create inflates
 * the layout through DataBindingUtil and pairs it with the screen's view model.
 */
package lib.page.core.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import lib.bible.BR

/**
 * Holds one data-bound row; binding sets the row's "data" and its screen's "vm". The ids are
 * those of the app's merged numbering, which lib.bible.BR follows.
 */
class GeneralViewHolder(
    private val binding: ViewDataBinding,
    private val viewModel: Any?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Any?) {
        // setVariable skips a variable the layout does not declare, so a row without vm still
        // binds.
        binding.setVariable(BR.data, item)
        binding.setVariable(BR.vm, viewModel)
        // Binding runs now instead of on the next frame, so a recycled row never shows the
        // previous item.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup, layoutId: Int, viewModel: Any?): GeneralViewHolder {
            val binding: ViewDataBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
            return GeneralViewHolder(binding, viewModel)
        }
    }
}
