/*
 * Lists the lock screen unlock-word choices in a dialog and tracks which one is selected.
 * refreshData rebuilds the keys and their titles and, on first use, seeds the selection from the
 * saved unlock word. It then shows or hides the dialog's custom-input area on the main thread and
 * redraws every row. A bound row shows a check mark and bold text when its key is selected, and a
 * tap stores the new key and runs refreshData again.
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
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.user.SettingDataManager
import lib.bible.utils.FontUtil

class UnlockWordAdapter(dialog: DialogUnlockWord, context: Context, private val lifecycleOwner: LifecycleOwner) :
    RecyclerView.Adapter<UnlockWordAdapter.ViewHolder>() {
    /**
     * Keys in display order; a row position indexes straight into this list.
     */
    var mList: MutableList<String> = ArrayList()
    /**
     * Maps each key to its localized title from the string array.
     */
    var mMap: MutableMap<String, String> = HashMap()
    var mContext: Context
    val data: Map<String, String>
        get() = mMap

    /**
     * Stays null until refreshData first runs; once set, later refreshes keep it instead of
     * rereading the saved word.
     */
    private var mSelectedKey: String? = null
    val selectedKey: String?
        get() = mSelectedKey
    /**
     * Null while no key is selected.
     */
    val selectedTitle: String?
        get() = mMap[mSelectedKey]

    /**
     * Holds whichever holder was bound last; the private helpers act on it, so they only work
     * inside onBindViewHolder right after it is assigned.
     */
    lateinit var mHolder: ViewHolder

    var mDialog: DialogUnlockWord

    init {
        mContext = context
        mDialog = dialog
    }

    // Maps the stored unlock word to its key; a custom word selects "edit" and is shown in the input field
    private val unlockWord: String
        get() {
            val word = SettingDataManager.unlockWord
            var key: String
            // The comparison is exact, so a saved "Amen" does not match "amen" and falls through
            // to "edit".
            if (word.contentEquals("amen")) {
                key = "amen"
            } else if (word.contentEquals("hallelujah")) {
                key = "hallelujah"
            } else if (word.contentEquals("read")) {
                key = "read"
            } else {
                key = "edit"
                mDialog.editUserInput.setText(word)
            }
            return key
        }

    private fun setItemClickListener(pos: Int) {
        mHolder.layout_item.setOnClickListener {
            // pos was captured when the row was bound, so the tap maps back to the key that row
            // showed.
            mSelectedKey = mList[pos]

            // Rebuilds the list and redraws every row, so the check mark moves to the tapped row.
            refreshData()

            val selectedKey = mSelectedKey
            if (selectedKey != null) {
                if (selectedKey.contentEquals("edit")) {
                    mDialog.unlockEditLayout.requestFocus()
                    mDialog.scrollListTo(pos)
                    mDialog.showKeyboard()
                } else {
                    // Choosing a fixed word discards any typed custom text.
                    mDialog.editUserInput.setText("")
                    mDialog.hideKeyboard()
                }
            }
        }
    }

    private fun setSelectedItem(pos: Int) {
        val key = mList[pos]
        if (!TextUtils.isEmpty(key)) {
            mHolder.text_content.text = mMap[key]
            // mList stays empty until refreshData runs, and that call also sets the selection, so
            // every bound row finds a non-null key here.
            if (key.contentEquals(mSelectedKey!!)) {
                mHolder.img_check.visibility = View.VISIBLE
                FontUtil.setFontWithStyle(mHolder.text_content, "sans-serif", FontUtil.Type.BOLD)
            } else {
                mHolder.img_check.visibility = View.GONE
                FontUtil.setFont(mHolder.text_content, "sans-serif")
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun refreshData() {
        mList.clear()
        mMap.clear()

        // Titles pair with these keys by index, so the string array must list its titles in this
        // same order.
        val keys = arrayOf("amen", "hallelujah", "read", "edit")
        val titles = mContext.resources.getStringArray(R.array.titles_unlock_word)
        for (i in titles.indices) {
            mList.add(keys[i])
            mMap[keys[i]] = titles[i]
        }

        // Only the first refresh reads the saved word; later refreshes keep the pending choice.
        if (TextUtils.isEmpty(mSelectedKey)) {
            mSelectedKey = this.unlockWord
        }

        // Runs in the owner's lifecycleScope, so the visibility change and redraw are dropped once
        // that lifecycle is destroyed.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val selectedKey = mSelectedKey
            if (selectedKey != null) {
                if (selectedKey.contentEquals("edit")) {
                    mDialog.unlockEditLayout.visibility = View.VISIBLE
                } else {
                    mDialog.unlockEditLayout.visibility = View.GONE
                }
            }
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mHolder = holder
        // The theme is applied first, then the content and the listener, all through mHolder,
        // which now points at this holder.
        mHolder.applyTheme()
        setSelectedItem(position)
        setItemClickListener(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_setting, parent, false)
        return ViewHolder(v)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var layout_item: LinearLayout = itemView.findViewById(R.id.layout_item)
        internal var text_content: TextView = itemView.findViewById(R.id.text_content)
        internal var img_check: ImageView = itemView.findViewById(R.id.img_check)

        internal fun applyTheme() {
            // The old filter is cleared before the tint is set, so each bind picks up the current
            // app bar color.
            img_check.clearColorFilter()
            img_check.setColorFilter(ThemeManager.appBarColor)
        }
    }
}
