/*
 * Lists the Bibles that can be shown alongside the current text, with a first "nothing" entry, and
 * marks the one chosen. refreshData rebuilds the key list and the key-to-name map, loads the saved
 * choice from SettingDataManager once, and redraws. Tapping a row changes mSelectedKey and calls
 * refreshData again. The choice is exposed through selectedKey and is not written back to settings
 * here.
 */
package lib.bible.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lib.bible.AppManager
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.user.DataManager
import lib.bible.data.user.SettingDataManager
import lib.bible.utils.FontUtil

class ShowTogetherAdpater(context: Context) : RecyclerView.Adapter<ShowTogetherAdpater.ViewHolder>() {

    lateinit var mHolder: ViewHolder
    // Below -1 means the saved selection has not been loaded yet
    private var mSelectedKey = -2
    val selectedKey: Int
        get() = mSelectedKey

    /**
     * Row keys in display order: -1 for the "nothing" entry, then Bible indices into bibleNames.
     */
    var mBibleIdxList: MutableList<Int> = mutableListOf()
    /**
     * Display name for each key in mBibleIdxList.
     */
    var mMap: MutableMap<Int, String> = HashMap()
    var mContext: Context

    init {
        mContext = context
    }

    override fun getItemCount(): Int {
        return mBibleIdxList.size
    }

    private fun loadShowTogetherIdx():Int {
        val dataManager = SettingDataManager.instance
        return dataManager.getShowTogether()
    }

    fun refreshData() {
        mBibleIdxList.clear()
        mMap.clear()
        // The "nothing" entry always comes first and is keyed -1, so -1 is a valid selection.
        mBibleIdxList.add(-1)
        mMap.put(-1, mContext.getString(R.string.nothing))

        val list = AppManager.bibleSet.bibleNames
        val count = list.size
        for (i in 0 until count) {
            val g = DataManager.instance.savedIndex
            val p = DataManager.instance.isNoteEnabled
            // The Bible at savedIndex is left out unless notes are enabled; e.g. three names,
            // savedIndex 1 and notes off give the keys -1, 0, 2.
            if (i==g && p==false) {

            } else {
                mBibleIdxList.add(i)
                mMap.put(i, list[i])
            }
        }
        // Only the first call loads the saved value; later calls keep the tapped choice.
        if (mSelectedKey < -1) {
            mSelectedKey = loadShowTogetherIdx()
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mHolder = holder
        mHolder.applyTheme()

        val key = mBibleIdxList[position]
        mHolder.text_content.text = mMap[key]
        // Only the row whose key equals mSelectedKey is checked and bold; the others are reset
        // because views are recycled.
        if (key == mSelectedKey) {
            mHolder.img_check.visibility = View.VISIBLE
            FontUtil.setFontWithStyle(mHolder.text_content, "sans-serif", FontUtil.Type.BOLD)
        } else {
            mHolder.img_check.visibility = View.GONE
            FontUtil.setFont(mHolder.text_content, "sans-serif")
        }

        mHolder.layout_item.setOnClickListener {
            // Reads the key at the position captured when the row was bound, then rebuilds and
            // redraws the whole list.
            mSelectedKey = mBibleIdxList[position]
            refreshData()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_setting, parent, false)

        return ViewHolder(v)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var layout_item: LinearLayout
        internal var text_content: TextView
        internal var img_check: ImageView
        internal var underline: View

        init {
            layout_item = itemView.findViewById<View>(R.id.layout_item) as LinearLayout
            text_content = itemView.findViewById<View>(R.id.text_content) as TextView
            img_check = itemView.findViewById<View>(R.id.img_check) as ImageView
            underline = itemView.findViewById<View>(R.id.underline) as View
        }

        internal fun applyTheme() {
            img_check.clearColorFilter()
            img_check.setColorFilter(ThemeManager.appBarColor)
        }
    }
}
