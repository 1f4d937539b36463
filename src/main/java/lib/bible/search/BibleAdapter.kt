/*
 * Lists the Bible names from AppManager's Bible set as selectable rows in a RecyclerView and
 * tracks one selected name. refreshData fills the list and, on its first call, seeds the selection
 * with the set's current Bible name. Tapping a row stores that row's name and calls refreshData
 * again, so every visible row rebinds. Each bind assigns mHolder before setCheck runs, because
 * setCheck styles whichever holder was bound last.
 */
package lib.bible.search

import android.content.Context
import android.text.TextUtils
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
import lib.bible.utils.FontUtil

class BibleAdapter(context: Context) : RecyclerView.Adapter<BibleAdapter.ViewHolder>() {
    lateinit var mContext: Context
    var mList: MutableList<String> = mutableListOf()
    /**
     * Holder of the row being bound right now. setCheck writes only to this holder, so it must be
     * assigned before setCheck is called.
     */
    lateinit var mHolder: ViewHolder
    /**
     * Stays null until refreshData or a row tap sets it. While it is null, setCheck leaves every
     * row unstyled.
     */
    private var mSelectedKey: String? = null
    val selectedKey: String?
        get() = mSelectedKey

    /**
     * Picks the flag from the language of name: "kr" and "latn" have their own flags, and any
     * other value gets the English flag. It then marks the row as selected (full alpha, check
     * shown, bold text) or not selected (alpha 0.3, check hidden, regular font). Returns without
     * touching the row when no key is selected.
     */
    private fun setCheck(name: String) {
        mSelectedKey?.let { selectedKey ->
            val cate = AppManager.getBibleSet().getLanguage(name)
            if (name.contentEquals(selectedKey)) {
                // 선택
                if ("kr".contentEquals(cate)) {
                    mHolder.img_icon.setImageResource(R.drawable.flag_kr)
                } else if ("latn".contentEquals(cate)) {
                    mHolder.img_icon.setImageResource(R.drawable.flag_latin)
                } else {
                    mHolder.img_icon.setImageResource(R.drawable.flag_en)
                }
                mHolder.img_icon.alpha = 1.0f
                mHolder.img_check.visibility = View.VISIBLE
                FontUtil.setFontWithStyle(
                    mHolder.text_bible, "sans-serif", FontUtil.Type.BOLD)
            } else {
                // 선택 되지 않음
                if ("kr".contentEquals(cate)) {
                    mHolder.img_icon.setImageResource(R.drawable.flag_kr)
                } else if ("latn".contentEquals(cate)) {
                    mHolder.img_icon.setImageResource(R.drawable.flag_latin)
                } else {
                    mHolder.img_icon.setImageResource(R.drawable.flag_en)
                }
                mHolder.img_icon.alpha = 0.3f
                mHolder.img_check.visibility = View.GONE
                FontUtil.setFont(mHolder.text_bible, "sans-serif")
            }
        }
    }

    override fun getItemCount(): Int = mList.size

    /**
     * An existing selection survives a reload. Only a null selection is replaced with the set's
     * current Bible name.
     */
    fun refreshData() {
        mList.clear()
        val manager = AppManager
        mList.addAll(manager.getBibleSet().getBibleNames())
        if (mSelectedKey == null) {
            mSelectedKey = manager.getBibleSet().getCurrentBibleName()
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mHolder = holder
        mHolder.applyTheme()

        val key = mList[position]
        // An empty name skips both the text and setCheck, so the reused holder keeps its earlier
        // text and styling.
        if (!TextUtils.isEmpty(key)) {
            mHolder.text_bible.text = key
            setCheck(key)
        }
        // position is captured at bind time. The reload that follows rebinds every row, so each
        // listener is replaced along with its position.
        mHolder.layout_item.setOnClickListener {
            mSelectedKey = mList[position]
            refreshData()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val v = LayoutInflater.from(context)
            .inflate(R.layout.item_dialog_select_bible_search, parent, false)
        return ViewHolder(v)
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        internal var layout_item: LinearLayout = itemView.findViewById(R.id.layout_item)
        internal var img_icon: ImageView = itemView.findViewById(R.id.img_icon)
        internal var text_bible: TextView = itemView.findViewById(R.id.text_bible)
        internal var img_check: ImageView = itemView.findViewById(R.id.img_check)
        internal var underline: View = itemView.findViewById(R.id.underline)

        /**
         * Tints the check mark with the app bar colour on each bind, so a theme change appears
         * once rows rebind.
         */
        internal fun applyTheme() {
            img_check.clearColorFilter()
            img_check.setColorFilter(ThemeManager.getAppBarColor())
        }
    }

    init {
        mContext = context
    }
}
