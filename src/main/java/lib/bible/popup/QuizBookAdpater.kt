/*
 * Lists the current Bible's books in a RecyclerView for picking one, marking the selected book and
 * showing each book's saved reading progress. refreshData(currentItem) fills the list, seeds the
 * selection on first use and copies the progress map from DataManager. The other two refreshData
 * overloads reload the list, with or without changing the selection. onBindViewHolder stores the
 * holder in mHolder, and every private set* helper draws into that shared field, so they must run
 * only after it is assigned. A row tap updates the selection and reports the book and its progress
 * to the listener.
 */
package lib.bible.popup

import android.content.Context
import android.util.Log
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
import lib.bible.data.BibleDataManager
import lib.bible.data.Book
import lib.bible.data.BookItem
import lib.bible.data.BookPos
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.user.DataManager
import lib.bible.utils.FontUtil

class QuizBookAdpater(context: Context, listener:QuizBookAdapterListener) : RecyclerView.Adapter<QuizBookAdpater.ViewHolder>() {

    /**
     * Holder of the row being bound; set at the start of each onBindViewHolder and read by every
     * set* helper.
     */
    lateinit var mHolder: ViewHolder
    /**
     * Order of the selected book; 0 means nothing is selected yet, which lets the first
     * refreshData(currentItem) seed it.
     */
    private var mSelectedKey = 0
    val selectedKey: Int
        get() = mSelectedKey

    internal var mSelectedBook: Book? = null
    internal var mSelectedBookPos: BookPos? = null
    var mList: MutableList<Book> = mutableListOf()
    /**
     * Saved reading positions keyed by book order, filled only by refreshData(currentItem).
     */
    var mProgressMap: MutableMap<Int, BookPos> = HashMap()
    var mContext: Context
    var mListener:QuizBookAdapterListener

    init {
        mContext = context
        mListener = listener
    }

    /**
     * Every branch sets the background, check mark and font, because recycled views keep whatever
     * the previous binding set. Any category other than "new" is treated as old.
     */
    private fun setCheck(book: Book) {
        if (mSelectedKey == book.order) {
            if (book.category.contentEquals("new")) {
                mHolder.text_icon.setBackgroundResource(ThemeManager.newIconBackground)
            } else {
                mHolder.text_icon.setBackgroundResource(ThemeManager.oldIconBackground)
            }
            mHolder.img_check.visibility = View.VISIBLE
            FontUtil.setFontWithStyle(mHolder.text_book, "sans-serif", FontUtil.Type.BOLD)
        } else {
            if (book.category.contentEquals("new")) {
                mHolder.text_icon.setBackgroundResource(R.drawable.bg_ic_new_nor)
            } else {
                mHolder.text_icon.setBackgroundResource(R.drawable.bg_ic_old_nor)
            }
            mHolder.img_check.visibility = View.GONE
            FontUtil.setFont(mHolder.text_book, "sans-serif")
        }

    }

    private fun setHeader(pos: Int, name: String) {
        // The first book of each testament gets a section header
        val flag = BookPos.toEnglishTitle(name)
        if (flag != null) {
            if (flag.contentEquals("Genesis")) {
                mHolder.text_item_header.setText(R.string.old_bible)
                mHolder.text_item_header.visibility = View.VISIBLE
            } else if (flag.contentEquals("Matthew")) {
                mHolder.text_item_header.setText(R.string.new_bible)
                mHolder.text_item_header.visibility = View.VISIBLE
            } else {
                mHolder.text_item_header.visibility = View.GONE
            }
        } else {
            mHolder.text_item_header.visibility = View.GONE
        }
    }

    private fun setIcon(book: Book) {
        if (book.category.contentEquals("new")) {
            mHolder.text_testament.text = mContext.getString(R.string.new_book)
        } else {
            mHolder.text_testament.text = mContext.getString(R.string.old_book)
        }
        mHolder.text_icon.text = book.abbreviation
    }

    /**
     * Without a saved position for this book's order, the progress area is hidden.
     */
    private fun setProgress(book:Book) {
        val pos = mProgressMap.get(book.order)
        if (pos != null) {
            val name = pos.bookName
            Log.d("test", "order: "+ book + ", "+ name + ", contentid: "+ pos.contentId + ", progress: "+pos.progress)
            mHolder.layout_progress.visibility = View.VISIBLE
            mHolder.text_progress.text = "${pos.chapter}:${pos.verse}"
            // Counts positions up to and including the saved one; e.g. progress 49 in a book with
            // contentCount 200 gives 50 / 200 * 100 = 25, shown as "25 %".
            val percent = (pos.progress + 1).toFloat() / book.contentCount * 100
            mHolder.text_progress_percent.text = "${percent.toInt()} %"
        } else {
            mHolder.layout_progress.visibility = View.GONE
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }



    /**
     * The selection is taken from currrentItem only while mSelectedKey is still 0, so later calls
     * keep the user's choice. Returns the selected order minus one, e.g. order 5 gives 4.
     */
    fun refreshData(currrentItem: BookItem):Int {
        mList.clear()
        val dataManager = BibleDataManager.getInstance(AppManager.constants.currentBibleId)
        mList.addAll(dataManager.books)

        if (mSelectedKey == 0) {
            mSelectedKey = currrentItem.book.order
            mSelectedBook = currrentItem.book
        }

        mProgressMap.clear()
        var list = DataManager.instance.bookProgressMap
        mProgressMap.putAll(list)
        mSelectedBookPos = mProgressMap.get(mSelectedKey)
        notifyDataSetChanged()
        return mSelectedKey-1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mHolder = holder
        mHolder.applyTheme()

        val book = mList[position]
        mHolder.text_book.text = book.title
        setHeader(position, book.title)
        setIcon(book)
        setCheck(book)
        setProgress(book)

        // The selection is updated before the listener fires, so the listener receives the tapped
        // book and its progress, which can be null.
        mHolder.layout_item.setOnClickListener {
            refreshData(book.order, book)
            mSelectedBook?.let {
                mListener.onBookSelected(it, mSelectedBookPos)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_select_book, parent, false)

        return ViewHolder(v)
    }

    /**
     * Reloads the list from PrimaryBibleDataManager and selects the given book; the progress map
     * is not refreshed, so the position comes from the last refreshData(currentItem).
     */
    fun refreshData(bookOrder:Int, book: Book) {
        mList.clear()
        val dataManager = PrimaryBibleDataManager
        mList.addAll(dataManager.books)
        mSelectedKey = bookOrder
        mSelectedBook = book
        mSelectedBookPos = mProgressMap.get(mSelectedKey)
        notifyDataSetChanged()
    }


    /**
     * Reloads the books only; the selection and progress stay as they are.
     */
    fun refreshData() {
        mList.clear()
        val dataManager = BibleDataManager.getInstance(AppManager.constants.currentBibleId)
        mList.addAll(dataManager.books)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var text_item_header: TextView
        internal var underline: View
        internal var layout_item: LinearLayout
        internal var text_testament: TextView
        internal var text_icon: TextView
        internal var text_book: TextView
        internal var img_check: ImageView
        internal var layout_progress: LinearLayout
        internal var text_progress: TextView
        internal var text_progress_percent: TextView



        init {
            text_item_header = itemView.findViewById<View>(R.id.text_item_header) as TextView
            layout_item = itemView.findViewById<View>(R.id.layout_item) as LinearLayout
            text_testament = itemView.findViewById<View>(R.id.text_testament) as TextView
            text_icon = itemView.findViewById<View>(R.id.text_icon) as TextView
            text_book = itemView.findViewById<View>(R.id.text_book) as TextView
            img_check = itemView.findViewById<View>(R.id.img_check) as ImageView
            underline = itemView.findViewById<View>(R.id.underline) as View
            layout_progress = itemView.findViewById<View>(R.id.layout_progress) as LinearLayout
            text_progress = itemView.findViewById<View>(R.id.text_progress) as TextView
            text_progress_percent = itemView.findViewById<View>(R.id.text_progress_percent) as TextView
        }

        /**
         * Tints the check mark with the app bar color, clearing any earlier filter first.
         */
        internal fun applyTheme() {
            img_check.clearColorFilter()
            img_check.setColorFilter(ThemeManager.appBarColor)
        }
    }
}
