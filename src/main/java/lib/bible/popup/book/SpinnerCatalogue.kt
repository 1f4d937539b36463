/*
 * Adapts a list of RecommendItem entries to a spinner. The collapsed view shows only the category
 * name and content count. Dropdown rows also show the subject name as a header for HEADER-state
 * items, and mark the row at selectedPosition with the app bar color and a visible check image.
 * Every view is built by inflating a fresh binding, and convertView is never reused. Both view
 * methods and getItem read from the items property, so all of them read the same list.
 */
package lib.bible.popup.book

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.callalin.libbiblecommon.recommend.database.model.RecommendItem
import com.callalin.libbiblecommon.recommend.database.model.RecommendState

import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.databinding.ItemSpinnerCatalogueBinding
import lib.bible.databinding.ItemSpinnerCatalogueDropdownBinding

open class SpinnerCatalogue(
    context: Context,
    var items: List<RecommendItem>,
    var selectedPosition: Int
) :  ArrayAdapter<RecommendItem>(context, R.layout.item_spinner_catalogue, items) {

    /**
     * This only stores the position. The new highlight shows the next time getDropDownView builds
     * the rows.
     */
    fun setSelect(pos: Int) {
        selectedPosition = pos
    }

    /**
     * This indexes items directly, so a position outside 0 until items.size throws instead of
     * returning null.
     */
    override fun getItem(position: Int): RecommendItem? {
        return items[position]
    }
    override fun getCount(): Int {
        return items.size
    }
    override fun getItemId(position: Int): Long {
        return 0
    }
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = ItemSpinnerCatalogueDropdownBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val item = items[position]
        // Only HEADER items show the subject name, so a subject appears once, above the first item
        // that carries that state.
        if(RecommendState.HEADER == item.state){
            binding.textHeader.visibility = View.VISIBLE
            binding.textHeader.text = item.subject.subjectName
        }else{
            binding.textHeader.visibility = View.GONE
        }
        // This produces text such as " Psalms (150)", with a leading space and the count in
        // parentheses. getView builds the same string for the collapsed view.
        binding.textSpinner.text =  " ${item.categories.category.categoryName} (${item.categories.contentCount})"
        if(selectedPosition == position) {
            binding.imgSpinner.setColorFilter(ThemeManager.getAppBarColor())
            binding.textSpinner.setTextColor(ThemeManager.getAppBarColor())
            binding.imgSpinner.visibility = View.VISIBLE
        }else{
            binding.textSpinner.setTextColor(context.getColor(R.color.bg_content_dark))
            binding.imgSpinner.visibility = View.GONE
        }

        return binding.root
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = ItemSpinnerCatalogueBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val item = items[position]
        binding.textSpinner.text = " ${item.categories.category.categoryName} (${item.categories.contentCount})"
        return binding.root
    }


}
