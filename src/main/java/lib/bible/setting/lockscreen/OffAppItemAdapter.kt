/*
 * Shows the off-app timeout choices as a single-choice list. refreshData pairs fixed keys with
 * localized titles from a string array, stores the order in mList and the key-to-title lookup in
 * mMap, and reads the stored setting only while nothing is selected. Binding marks the row whose
 * key equals selectedKey with a visible check and a bold font. A tap stores that row's key and
 * calls refreshData again, which rebuilds both collections and redraws every row. Callers read the
 * result through getSelectedKey, getSelectedTitle or data, and refreshData must run before any
 * rows appear because mList starts empty.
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

class OffAppItemAdapter(var mContext: Context) : RecyclerView.Adapter<OffAppItemAdapter.ViewHolder>() {
    lateinit var mHolder: ViewHolder
    var mList: MutableList<String> = mutableListOf()
    var mMap: MutableMap<String, String> = HashMap()

    /**
     * Empty means no choice has been made yet, and refreshData takes that as the signal to read
     * the stored setting.
     */
    private var selectedKey: String = ""

    val data: Map<String, String>
        get() = mMap

    // Only the repeating choices are restored from settings; any other stored value leaves nothing selected.
    private fun loadOffAppTimeout(): String {
        val reading = SettingDataManager.offApp

        val key: String
        key = if (reading.contentEquals("0")) {
            "0"
        } else if (reading.contentEquals("repeat_10")) {
            "repeat_10"
        } else if (reading.contentEquals("repeat_30")) {
            "repeat_30"
        } else {
            ""
        }
        return key
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun getSelectedKey(): String {
        return selectedKey
    }

    fun getSelectedTitle(): String? {
        return mMap[selectedKey]
    }

    fun refreshData() {
        mList.clear()
        mMap.clear()

        // Keys line up with the string array entries by index, so the title at index 4 gets key
        // "repeat_10". Only as many keys are used as the array has titles.
        val keys = arrayOf("0", "10", "60", "180", "repeat_10", "repeat_30", "today")
        val values = mContext.resources.getStringArray(R.array.items_off_app)

        for (i in values.indices) {
            mList.add(keys[i])
            mMap[keys[i]] = values[i]
        }

        // After the user taps a row, selectedKey is no longer empty, so later refreshes keep that
        // choice instead of reloading the setting.
        if (TextUtils.isEmpty(selectedKey)) {
            selectedKey = loadOffAppTimeout()
        }

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // mHolder is overwritten on each bind, so it only ever refers to the most recently bound
        // row.
        mHolder = holder
        mHolder.applyTheme()

        val key = mList[position]
        if (!TextUtils.isEmpty(key)) {

            mHolder.text_content.text = mMap[key]

            // A compareTo result of 0 means the strings are equal. Every key is non-empty, so an
            // empty selectedKey leaves no row checked.
            if (key.compareTo(selectedKey) == 0) {
                mHolder.img_check.visibility = View.VISIBLE
                FontUtil.setFontWithStyle(mHolder.text_content, "sans-serif", FontUtil.Type.BOLD)
            } else {
                mHolder.img_check.visibility = View.GONE
                FontUtil.setFont(mHolder.text_content, "sans-serif")
            }
        }

        // The click reruns refreshData instead of updating single items, so the previously checked
        // row and the new one are both redrawn.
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
            // The check mark is cleared and then tinted with the current app bar colour on every
            // bind, so a theme change shows up on the next refresh.
            img_check.clearColorFilter()
            img_check.setColorFilter(ThemeManager.appBarColor)
        }
    }
}
