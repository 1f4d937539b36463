/*
 * Shows the two display orders as a single-choice list, built the same way as the off-app list.
 * refreshData pairs the keys "planned" and "random" with titles from a string array and fills
 * mList and mMap. It loads SettingDataManager.getDisplayOrder only while selectedKey is null or
 * empty. Binding checks and bolds the row whose key equals selectedKey, and a tap stores that key
 * and rebuilds the whole list. Outside code can read selectedKey but cannot set it.
 */
package lib.bible.setting.lockscreen

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.user.SettingDataManager
import lib.bible.utils.FontUtil

class SortWordItemAdapter(var mContext: Context) : RecyclerView.Adapter<SortWordItemAdapter.ViewHolder>() {
    lateinit var mHolder: ViewHolder
    var mList: MutableList<String> = mutableListOf()
    var mMap: MutableMap<String, String> = HashMap()

    /**
     * selectedKey is null until the first refreshData. TextUtils.isEmpty treats null and empty
     * alike, so either one triggers the load from settings.
     */
    var selectedKey: String? = null
        private set

    val data: Map<String, String>
        get() = mMap

    private fun loadSortWord(): String {
        return SettingDataManager.getDisplayOrder()
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun getSelectedTitle(): String? {
        return mMap[selectedKey]
    }

    fun refreshData() {
        mList.clear()
        mMap.clear()

        // Index i of the title array gets keys[i], so the first title maps to "planned" and the
        // second to "random".
        val keys = arrayOf("planned", "random")
        val values = mContext.resources.getStringArray(R.array.setting_onscreen_show_order_titles)

        for (i in values.indices) {
            mList.add(keys[i])
            mMap[keys[i]] = values[i]
        }

        if (TextUtils.isEmpty(selectedKey)) {
            selectedKey = loadSortWord()
        }

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mHolder = holder
        mHolder.applyTheme()

        val key = mList[position]
        if (!TextUtils.isEmpty(key)) {

            mHolder.text_content.text = mMap[key]

            // contentEquals compares the characters of the two strings. For example, after the
            // user taps the second row, the row with key "random" is the one checked.
            if (key.contentEquals(selectedKey!!)) {
                mHolder.img_check.visibility = View.VISIBLE
                FontUtil.setFontWithStyle(mHolder.text_content, "sans-serif", FontUtil.Type.BOLD)
            } else {
                mHolder.img_check.visibility = View.GONE
                FontUtil.setFont(mHolder.text_content, "sans-serif")
            }
        }

        // A tap stores the key and rebuilds everything through refreshData, which also redraws the
        // previously checked row so only one check stays visible.
        mHolder.layout_item.setOnClickListener {
            selectedKey = mList[position]
            refreshData()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_setting, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var layout_item: LinearLayout
        internal var text_content: TextView
        internal var img_check: ImageView
        internal var underline: View

        init {
            layout_item = itemView.findViewById(R.id.layout_item)
            text_content = itemView.findViewById(R.id.text_content)
            img_check = itemView.findViewById(R.id.img_check)
            underline = itemView.findViewById(R.id.underline)
        }

        internal fun applyTheme() {
            // Clearing the filter first and then tinting with ThemeManager.appBarColor makes the
            // check mark follow the theme colour at the moment of binding.
            img_check.clearColorFilter()
            img_check.setColorFilter(ThemeManager.appBarColor)
        }
    }
}
