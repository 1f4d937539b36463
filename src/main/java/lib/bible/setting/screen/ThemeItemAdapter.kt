/*
 * Backs a theme picker list whose rows pair a theme key with a localized title and a thumbnail.
 * refreshData rebuilds the ordered key list and a key-to-title map by pairing a fixed key array
 * with the items_theme_color string array by index. It loads the saved theme as the selection only
 * when no selection is held yet. Binding draws each row's icon and title, and gives only the
 * selected key a check mark and bold font. Tapping a row stores its key and calls refreshData
 * again, so the choice stays in the adapter until a caller reads getSelectedKey; the list is empty
 * until refreshData first runs.
 */
package lib.bible.setting.screen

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

class ThemeItemAdapter: RecyclerView.Adapter<ThemeItemAdapter.ViewHolder> {
    var mContext: Context
    lateinit var mHolder: ViewHolder
    /**
     * Null until the first refreshData loads the saved theme; after a tap it holds the tapped key,
     * which later refreshes keep instead of reloading.
     */
    private var mSelectedKey: String? = null

    /**
     * mList fixes the row order; mMap gives each key's display title.
     */
    var mList: MutableList<String> = mutableListOf()
    var mMap: MutableMap<String, String> = mutableMapOf()

    constructor(context: Context): super() {
        mContext = context
    }

    private fun loadTheme(): String {
        return SettingDataManager.getThemeType()
    }

    fun getData(): Map<String, String> {
        return mMap
    }

    fun getSelectedKey(): String? {
        return mSelectedKey
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Returns the selected key's row index, or -1 when indexOf finds no match; for example, a
     * saved theme of "mint" gives 4.
     */
    fun refreshData(): Int {
        mList.clear()
        mMap.clear()

        // Keys pair with titles only by index, so titlesArray[0] must be the title for "random"
        // and titlesArray[10] the one for "white".
        val keyArray = arrayOf("random", "night", "sunset", "blue", "mint", "black", "classic", "allblack", "green", "dark_green", "white")
        val titlesArray = mContext.resources.getStringArray(R.array.items_theme_color)

        // The loop length comes from the titles array, so with fewer than eleven titles the
        // trailing keys get no rows.
        for (i in titlesArray.indices) {
            mList.add(keyArray[i])
            mMap.put(keyArray[i], titlesArray[i])
        }

        // isEmpty is true for both null and "", so the saved theme is read on the first refresh
        // but not after a tap has set a key.
        if (TextUtils.isEmpty(mSelectedKey)) {
            mSelectedKey = loadTheme()
        }
        // Position of the selected key in the list of theme keys
        val selIdx = mList.indexOf(mSelectedKey)

        // A full redraw is needed so the previously selected row drops its check mark while the
        // new one gains it.
        notifyDataSetChanged()

        return selIdx
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mHolder = holder
        // Reapplied on every bind so recycled rows pick up the current app bar color.
        mHolder.applyTheme()

        val key = mList[position]

        if (!TextUtils.isEmpty(key)) {
            mHolder.updateIcon(key)
            mHolder.text_content.text = mMap.get(key)
            // compareTo returning 0 means the two strings match exactly, which marks this row as
            // the selected one.
            if (key.compareTo(mSelectedKey!!) == 0) {
                mHolder.img_check.visibility = View.VISIBLE
                FontUtil.setFontWithStyle(mHolder.text_content, "sans-serif", FontUtil.Type.BOLD)
            } else {
                mHolder.img_check.visibility = View.GONE
                FontUtil.setFont(mHolder.text_content, "sans-serif")
            }
        }
        // A tap stores this row's key as the selection, and refreshData then rebinds every row to
        // move the check mark.
        mHolder.layout_item.setOnClickListener {
            mSelectedKey = mList[position]
            refreshData()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_setting_theme, parent, false)

        val viewHolder: ViewHolder = ViewHolder(view)

        return viewHolder
    }

    inner class ViewHolder: RecyclerView.ViewHolder {
        internal var layout_item: LinearLayout
        internal var icon_thumbnail: ImageView
        internal var text_content: TextView
        internal var img_check: ImageView
        internal var underline: View

        constructor(itemView: View): super(itemView) {
            layout_item = itemView.findViewById(R.id.layout_item)
            icon_thumbnail = itemView.findViewById(R.id.icon_thumbnail)
            text_content = itemView.findViewById(R.id.text_content)
            img_check = itemView.findViewById(R.id.img_check)
            underline = itemView.findViewById(R.id.underline)
        }

        internal fun applyTheme() {
            // The old filter is cleared before the current app bar color is applied.
            img_check.clearColorFilter()
            img_check.setColorFilter(ThemeManager.getAppBarColor())
        }

        internal fun updateIcon(type: String) {
            // Any unlisted key falls back to the same thumbnail as "night".
            when(type) {
                "night" -> icon_thumbnail.setImageResource(R.drawable.thumbnail_theme1)
                "sunset" -> icon_thumbnail.setImageResource(R.drawable.thumbnail_theme2)
                "blue" -> icon_thumbnail.setImageResource(R.drawable.thumbnail_theme3)
                "mint" -> icon_thumbnail.setImageResource(R.drawable.thumbnail_theme4)
                "black" -> icon_thumbnail.setImageResource(R.drawable.thumbnail_theme5)
                "classic" -> icon_thumbnail.setImageResource(R.drawable.thumbnail_theme6)
                "allblack" -> icon_thumbnail.setImageResource(R.drawable.thumbnail_theme7)
                "green" -> icon_thumbnail.setImageResource(R.drawable.thumbnail_theme8)
                "dark_green" -> icon_thumbnail.setImageResource(R.drawable.thumbnail_theme9)
                "white" -> icon_thumbnail.setImageResource(R.drawable.thumbnail_theme10)
                "random" -> icon_thumbnail.setImageResource(R.drawable.random_thumbnail)
                else -> icon_thumbnail.setImageResource(R.drawable.thumbnail_theme1)
            }
        }
    }

}
