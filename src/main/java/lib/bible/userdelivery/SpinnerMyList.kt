/*
 * Spinner adapter over a list of strings that inflates a new item binding for each request. The
 * closed spinner shows only the text. The drop-down rows get padding and a list background, and
 * keep the check image only on the row whose position equals the sort index saved in shared
 * preferences.
 */
package lib.bible.userdelivery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import lib.bible.R
import lib.bible.databinding.ItemSpinnerBinding
import lib.bible.utils.UiUtil
import lib.page.core.SharedPreferenceManager

open class SpinnerMyList(
    private val context: Context,
    private val items: ArrayList<String>
) : BaseAdapter() {

    companion object {
        private val SORT_DATA_KEY = "MY_LIST_SORT_DATA"
        private val HIDE_KEY = "MY_LIST_SORT_HIDE_BOOLEAN"

        /**
         * Exposes the preference key so other code can read or write the saved sort index that the
         * drop-down compares against.
         */
        fun getSortDataKey() = SORT_DATA_KEY
    }

    private val bindings = ArrayList<ItemSpinnerBinding>()

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = ItemSpinnerBinding.inflate(
            LayoutInflater.from(parent?.context),
            parent,
            false
        ).apply {
            bindings.add(this)
            fieldSpinner.setPadding(UiUtil.dpToPx(10), UiUtil.dpToPx(15), UiUtil.dpToPx(10), UiUtil.dpToPx(15))
            fieldSpinner.setBackgroundResource(R.drawable.bg_list_item)

            // With no saved index, the default 0 marks the first row; a saved 2 leaves the check
            // only on the third row.
            if (SharedPreferenceManager.getInt(getSortDataKey(), 0) != position) imgSpinner.visibility = View.GONE

            textSpinner.text = items[position]
        }
        return binding.root
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = ItemSpinnerBinding.inflate(
            LayoutInflater.from(parent?.context),
            parent,
            false
        ).apply {
            textSpinner.text = items[position]
            // The selected view never shows the check image.
            imgSpinner.visibility = View.GONE
        }
        return binding.root
    }
}
