/*
 * Feeds a dialog list with the names returned by AppManager.getBibleSet().getBibleNames(), shows
 * which entry is selected, and puts a lock on the entry at DataManager.savedIndex while
 * noteEnabled is false. The list starts empty, so refreshData must run before rows appear. It
 * fills the index list and title map, sets the first selection and rebinds every row. Tapping a
 * locked row opens an unlock popup. Tapping any other row stores its index, refreshes, reports the
 * index to the dialog's selectListener and dismisses the dialog.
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
import lib.bible.data.user.EditedItems
import lib.bible.utils.FontUtil
import lib.page.core.util.ToastUtil2

class BibleAdapter(
    context: Context,
    dialog: DialogSelectBible
) : RecyclerView.Adapter<BibleAdapter.ViewHolder>() {
    var mContext: Context = context
    private val mDialog: DialogSelectBible = dialog

    var mBibleIdxList: MutableList<Int> = mutableListOf()
    var mMap: MutableMap<Int, String> = HashMap()

    /**
     * Any value below -1 means no selection has been made yet. On the next refreshData this value
     * is replaced by the set's current index, while -1 or higher is kept.
     */
    private var mSelectedKey: Int = -2
    val selectedKey: Int
        get() = mSelectedKey
    /**
     * Holds the holder bound most recently; setCheck and setLock write to it, so they must run
     * after it is assigned in onBindViewHolder.
     */
    lateinit var mHolder: ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        val view = inflater.inflate(R.layout.item_dialog_select_bible, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mHolder = holder
        mHolder.applyTheme()

        // refreshData fills the list with 0 to n-1, so the index here equals the position.
        val index: Int = mBibleIdxList[position]
        val bibleTitle: String? = mMap[index]
        // When no title exists for the index, the text, icon, check and lock views keep whatever
        // they showed before.
        if (bibleTitle != null) {
            mHolder.text_bible.text = bibleTitle
            setCheck(index, bibleTitle)
            setLock(index)
        }

        mHolder.layout_item.setOnClickListener {
            val savedIndex = DataManager.savedIndex
            val isNoteEnabled: Boolean = DataManager.noteEnabled

            // 잠긴 성경을 누른 경우 잠금 해제 팝업을 띄운다.
            if (index == savedIndex && !isNoteEnabled) {
                releaseBibleLock(position)
            } else {
                // 이외는 정상적으로 작동
                mSelectedKey = mBibleIdxList[position]
                // Calling refresh before notifying means the checked row follows the new
                // mSelectedKey; because that key is now 0 or higher, refreshData does not
                // overwrite it.
                refreshData()

                this@BibleAdapter.mDialog.selectListener?.onSelect(mSelectedKey)

                this@BibleAdapter.mDialog.dismiss()
            }
        }
    }

    private fun releaseBibleLock(position: Int) {
        // Only actionYes is overridden. Setting noteEnabled to true makes setLock hide the lock,
        // and later taps on this row no longer come here.
        Popup.showTitleAlert(R.string.title_revised_download, R.string.des_revised_download,
                object : Popup.Listener2Button {
                    override fun actionYes() {
                        ToastUtil2.message(R.string.revised_download_complete, 0)
                        DataManager.noteEnabled = true

                        this@BibleAdapter.mSelectedKey = mBibleIdxList[position]
                        refreshData()

                        this@BibleAdapter.mDialog.selectListener?.onSelect(mSelectedKey)

                        this@BibleAdapter.mDialog.dismiss()
                    }
                })
    }

    private fun setCheck(bibleIdx: Int, name: String) {

        val dataManager = DataManager
        // The flag, opacity, check mark and font change only for edit types typeA and typeC; for
        // other types these views stay as they were.
        if (dataManager.editType == EditedItems.Type.typeA || dataManager.editType == EditedItems.Type.typeC) {
            // The language code comes from the title: "kr" gives the Korean flag, "latn" the Latin
            // flag, and any other code the English flag.
            val languageCode: String = AppManager.getBibleSet().getLanguageCode(name)

            if (bibleIdx == mSelectedKey) {
                if ("kr".contentEquals(languageCode)) {
                    mHolder.img_icon.setImageResource(R.drawable.flag_kr)
                } else if ("latn".contentEquals(languageCode)) {
                    mHolder.img_icon.setImageResource(R.drawable.flag_latin)
                } else {
                    mHolder.img_icon.setImageResource(R.drawable.flag_en)
                }

                // The selected row is drawn fully opaque with its check mark shown and a bold
                // font. Other rows use 0.3 opacity, a hidden check mark and the regular font.
                mHolder.img_icon.setAlpha(1.0f)
                mHolder.img_check.setVisibility(View.VISIBLE)
                FontUtil.setFontWithStyle(mHolder.text_bible, "sans-serif", FontUtil.Type.BOLD)
            } else {
                if ("kr".contentEquals(languageCode)) {
                    mHolder.img_icon.setImageResource(R.drawable.flag_kr)
                } else if ("latn".contentEquals(languageCode)) {
                    mHolder.img_icon.setImageResource(R.drawable.flag_latin)
                } else {
                    mHolder.img_icon.setImageResource(R.drawable.flag_en)
                }

                mHolder.img_icon.setAlpha(0.3f)
                mHolder.img_check.setVisibility(View.GONE)
                FontUtil.setFont(mHolder.text_bible, "sans-serif")
            }
        }
    }

    /**
     * 저장된 인덱스의 성경이 아직 잠금 해제되지 않았으면 Lock을 표시합니다.
     *
     * @param bibleIndex
     */
    private fun setLock(bibleIndex: Int) {
        val dataManager = DataManager
        val savedIndex: Int = dataManager.savedIndex
        val isEnabled: Boolean = dataManager.noteEnabled

        // For example, with savedIndex 3 and noteEnabled false, only row 3 shows the lock; once
        // noteEnabled is true, no row does.
        if (bibleIndex == savedIndex && !isEnabled) {
            mHolder.layout_lock.setVisibility(View.VISIBLE)
        } else {
            mHolder.layout_lock.setVisibility(View.GONE)
        }
    }

    override fun getItemCount(): Int {
        return mBibleIdxList.size
    }

    fun refreshData() {
        // Clearing before refilling means repeated calls do not leave duplicate entries.
        mBibleIdxList.clear()
        mBibleIdxList.clear()
        mMap.clear()

        val titles = AppManager.getBibleSet().getBibleNames()
        val size = titles.size

        // For example, three titles produce the list [0, 1, 2] and the map {0: first, 1: second,
        // 2: third}.
        for (t in 0 until size) {
            mBibleIdxList.add(t)
            mMap[t] = titles[t]
        }

        if (mSelectedKey < -1) {
            mSelectedKey = AppManager.getBibleSet().getCurrentIndex()
        }

        // Rebinds every row, so the check mark and lock states are recomputed from the current
        // fields.
        notifyDataSetChanged()
    }

    // ========== ========== 클래스 ========== ==========
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var layout_item: LinearLayout = itemView.findViewById(R.id.layout_item)
        internal var img_icon: ImageView = itemView.findViewById(R.id.img_icon)
        internal var text_bible: TextView = itemView.findViewById(R.id.text_bible)
        internal var img_check: ImageView = itemView.findViewById(R.id.img_check)
        internal var layout_lock: LinearLayout = itemView.findViewById(R.id.layout_lock)

        internal var underline: View = itemView.findViewById(R.id.underline)

        /**
         * Clears any earlier tint, then tints the check icon with the app bar color each time a
         * row is bound.
         */
        internal fun applyTheme() {
            img_check.clearColorFilter()
            img_check.setColorFilter(ThemeManager.appBarColor)
        }
    }
}
