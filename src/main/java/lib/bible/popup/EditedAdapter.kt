/*
 * Lists edited verses in a RecyclerView inside a DialogEditedList, and marks the row matching the
 * verse currently being read. refreshData loads rows from EditedDataManager into an id list
 * (mList) and an id-to-BookItem map (mData). It returns the index of the matching row so the
 * caller can scroll to it. Binding looks each row up by id, and a tap forwards the row position to
 * the dialog's select listener and closes the dialog.
 */
package lib.bible.popup

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.BookItem
import lib.bible.data.user.DataManager
import lib.bible.data.user.EditedDataManager
import lib.bible.data.user.EditedItems

class EditedAdapter(context: Context, private val mDialog: DialogEditedList) : RecyclerView.Adapter<EditedAdapter.ViewHolder>() {

    /**
     * Row ids in cursor order; this list alone decides the item count and what each position
     * shows.
     */
    var mList: MutableList<Int>
    /**
     * Cache keyed by row id. refreshData overwrites entries but never removes them, and rows are
     * shown only if their id is in mList.
     */
    var mData: MutableMap<Int, BookItem>
    var mContext: Context
    var mLevel: Int
    /**
     * Position in mList of the row matching the current verse. It is not reset between refreshes,
     * so if no row matches, the previous value (initially 0) is returned.
     */
    private var mSelectedPos: Int = 0
    /**
     * The holder most recently bound. setCheck reads it, so onBindViewHolder assigns it before
     * calling setCheck.
     */
    lateinit var mHolder: ViewHolder

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var layout_item: LinearLayout
        internal var button_delete: ImageButton
        internal var img_check: ImageView
        internal var text_book_info: TextView
        internal var text_item: TextView
        internal var image_item_move: ImageView
        internal var underline: View

        init {
            layout_item = itemView.findViewById<View>(R.id.layout_item) as LinearLayout
            button_delete = itemView.findViewById<View>(R.id.button_delete) as ImageButton
            img_check = itemView.findViewById<View>(R.id.img_check) as ImageView
            text_book_info = itemView.findViewById<View>(R.id.text_book_info) as TextView
            text_item = itemView.findViewById<View>(R.id.text_item) as TextView
            image_item_move = itemView.findViewById<View>(R.id.image_item_move) as ImageView
            underline = itemView.findViewById<View>(R.id.underline) as View
            button_delete.visibility = View.GONE
        }

        internal fun applyTheme() {
            layout_item.setBackgroundResource(R.drawable.bg_list_item)
            img_check.clearColorFilter()
            img_check.setColorFilter(ThemeManager.appBarColor)
        }
    }

    init {
        mList = ArrayList()
        mData = HashMap()
        mContext = context
        mLevel = DataManager.instance.editType
    }

    /**
     * The check icon is shown only on the selected position and hidden on the others, so recycled
     * holders never keep a stale check.
     */
    private fun setCheck(pos: Int) {
        if (mSelectedPos == pos) {
            mHolder.img_check.visibility = View.VISIBLE
        } else {
            mHolder.img_check.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * The query runs on the caller's dispatcher; the list change and notifyDataSetChanged are moved
     * to the main thread, where RecyclerView must be updated.
     */
    suspend fun refreshData(currrentItem: BookItem): Int {
        val ids = ArrayList<Int>()
        val title = currrentItem.bookTitle
        val chapter = currrentItem.chapter
        val verse = currrentItem.verse
        val cursor: Cursor = EditedDataManager.queryCurrentLevel()
        // use closes the cursor even if reading a column throws.
        cursor.use {
        while (cursor.moveToNext()) {
            val id = cursor.getInt(cursor.getColumnIndex(EditedItems.EditedColumns.id))
            ids.add(id)
            // Each row's id becomes the map key; the title, chapter, verse and content columns
            // fill the BookItem.
            mData[id] = BookItem(-1, cursor.getString(cursor.getColumnIndex(EditedItems.EditedColumns.bookTitle)),
                           cursor.getInt(cursor.getColumnIndex(EditedItems.EditedColumns.chapter)),
                           cursor.getInt(cursor.getColumnIndex(EditedItems.EditedColumns.verse)),
                           cursor.getString(cursor.getColumnIndex(EditedItems.EditedColumns.content)),
                           -1, null)

            // A row matches only when title, chapter and verse all equal the current item. For
            // example, if the third row read matches, ids holds three entries and mSelectedPos
            // becomes 2.
            mData[id]?.let { item ->
                if (item.bookTitle.contentEquals(title).not() || item.chapter != chapter || item.verse != verse) {
                    return@let
                }
                mSelectedPos = ids.indexOf(id)
            }
        }
        }
        // Until this block runs, mList still holds the previous ids, so the adapter keeps showing
        // old rows while the query is in progress.
        withContext(Dispatchers.Main) {
            mList.clear()
            mList.addAll(ids)
            notifyDataSetChanged()
        }
        return mSelectedPos
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mHolder = holder
        mHolder.applyTheme()
        val id = mList[position]
        val item = mData[id]
        item?.let {
            // Shown as title followed by chapter:verse, e.g. a title, 3 and 16 give "… 3:16".
            mHolder.text_book_info.text = "${item.bookTitle} ${item.chapter}:${item.verse}"
            mHolder.text_item.text = item.contents
        }
        setCheck(position)

        // The lambda captures the position at bind time, and that value is what the listener
        // receives.
        mHolder.layout_item.setOnClickListener {
            mDialog.getSelectListener()?.onListItemSelected(position)
            mDialog.dismiss()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_edited_list, parent, false)
        return ViewHolder(v)
    }
}
