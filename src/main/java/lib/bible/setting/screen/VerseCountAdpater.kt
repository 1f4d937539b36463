/*
 * Backs a list for choosing a verse count from the keys 1 to 5, each shown with a title from the
 * titles_verse_count string array. refreshData rebuilds the key list and the key-to-title map,
 * loads the saved count only while the selection still holds the -1 sentinel, and redraws every
 * row. Binding shows a check mark and a bold title on the selected row only. A tap stores that
 * row's key and refreshes, and callers read the result through getSelectedKey and
 * getSelectedTitle.
 */
package lib.bible.setting.screen

import android.content.Context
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

class VerseCountAdpater: RecyclerView.Adapter<VerseCountAdpater.ViewHolder> {
    var mContext: Context
    lateinit var mHolder: ViewHolder

    /**
     * -1 means nothing is chosen yet; refreshData replaces any negative value with the saved
     * count.
     */
    private var mSelectedKey: Int = -1
    var mList: MutableList<Int> = mutableListOf()
    var mMap: MutableMap<Int, String> = mutableMapOf()

    constructor(context: Context): super() {
        mContext = context
    }

    private fun loadVerseCount(): Int {
        return SettingDataManager.getVerseCount()
    }

    fun getData(): Map<Int, String> {
        return mMap
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun getSelectedKey(): Int {
        return mSelectedKey
    }

    fun getSelectedTitle(): String? {
        // Yields null when the selection is not one of the keys, for example a saved count of 7.
        return mMap.get(mSelectedKey)
    }

    fun refreshData() {
        mList.clear()
        mMap.clear()

        // Each key is the count itself, so titlesArray[2] is the title for a count of 3.
        val keyArray = arrayOf(1, 2, 3, 4, 5)
        val titlesArray = mContext.resources.getStringArray(R.array.titles_verse_count)

        // Only as many keys are used as there are titles.
        for (i in titlesArray.indices) {
            mList.add(keyArray[i])
            mMap.put(keyArray[i], titlesArray[i])
        }

        // Once a tap or the saved setting gives a non-negative key, later refreshes keep it rather
        // than rereading the setting.
        if (mSelectedKey < 0) {
            mSelectedKey = loadVerseCount()
        }

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mHolder = holder
        mHolder.applyTheme()

        val key = mList[position]

        mHolder.text_content.text = mMap.get(key)
        if (key == mSelectedKey) {
            mHolder.img_check.visibility = View.VISIBLE
            FontUtil.setFontWithStyle(mHolder.text_content, "sans-serif", FontUtil.Type.BOLD)
        } else {
            mHolder.img_check.visibility = View.GONE
            FontUtil.setFont(mHolder.text_content, "sans-serif")
        }

        // A tap makes this row's count the selection, and refreshData redraws all rows so the
        // check mark moves.
        mHolder.layout_item.setOnClickListener {
            mSelectedKey = mList[position]
            refreshData()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_setting, parent, false)

        val viewHolder: ViewHolder = ViewHolder(view)

        return viewHolder
    }

    inner class ViewHolder: RecyclerView.ViewHolder {
        internal var layout_item: LinearLayout
        internal var text_content: TextView
        internal var img_check: ImageView
        internal var underline: View

        constructor(itemView: View): super(itemView) {
            layout_item = itemView.findViewById(R.id.layout_item)
            text_content = itemView.findViewById(R.id.text_content)
            img_check = itemView.findViewById(R.id.img_check)
            underline = itemView.findViewById(R.id.underline)
        }

        internal fun applyTheme() {
            img_check.clearColorFilter()
            img_check.setColorFilter(ThemeManager.getAppBarColor())
        }
    }

}
