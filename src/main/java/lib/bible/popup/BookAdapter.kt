/*
 * Fills a RecyclerView with the books from PrimaryBibleDataManager, marks one book as selected
 * and, when showProgress is true, shows saved reading progress taken from
 * DataManager.bookProgressMap. Each refreshData overload reloads the whole book list and calls
 * notifyDataSetChanged. The BookItem variant sets the selection only while nothing is selected
 * yet, while the order-and-book variant always overwrites it. onBindViewHolder stores the holder
 * in mHolder, and every private set helper writes into that field, so the helpers must run after
 * it is assigned within the same bind. Tapping a row makes that book the selection, rebinds all
 * rows and passes the book and its progress to the listener.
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
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.Book
import lib.bible.data.BookItem
import lib.bible.data.BookPos
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.user.DataManager
import lib.bible.utils.FontUtil

class BookAdapter(
    context: Context,
    listener: BookAdapterListener,
    val showProgress: Boolean = true
) :
    RecyclerView.Adapter<BookAdapter.ViewHolder>() {

    /**
     * Rebuilt from PrimaryBibleDataManager.books on every refresh; adapter positions index
     * straight into it.
     */
    var mList: MutableList<Book> = ArrayList()
    var mListener: BookAdapterListener = listener
    var mContext: Context = context
    /**
     * Points at the holder being bound right now; the helpers read it instead of taking a
     * parameter, so it only means something during onBindViewHolder.
     */
    lateinit var mHolder: ViewHolder
    internal var mSelectedBook: Book? = null
    internal var mSelectedBookPos: BookPos? = null
    /**
     * Order of the selected book; 0 means nothing is selected yet, which is the case
     * refreshData(BookItem) tests before seeding it.
     */
    private var mSelectedKey: Int = 0
    val selectedKey get() = mSelectedKey
    /**
     * Keyed by book order and refilled only in refreshData(BookItem); the other overloads read
     * whatever copy is already here.
     */
    var mProgressMap: MutableMap<Int, BookPos> = HashMap()

    /**
     * Both branches set the background, check mark and font, because a recycled holder still
     * carries the styling of the row it showed before.
     */
    private fun setCheck(book: Book) {
        if (mSelectedKey == book.order) {
            // Only the category "new" picks the new-testament drawables; any other value falls
            // through to the old-testament ones.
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

    // Shows the testament header above the first book of each testament
    private fun setHeader(pos: Int, name: String) {
        // The header depends only on the key derived from the title, not on the position. A null
        // key, or any key other than these two, hides the header, which also clears a header left
        // on a recycled row.
        val headerKey = BookPos.getHeaderKey(name)
        if (headerKey != null) {
            if (headerKey.contentEquals("Genesis")) {
                mHolder.text_item_header.setText(R.string.old_bible)
                mHolder.text_item_header.visibility = View.VISIBLE
            } else if (headerKey.contentEquals("Matthew")) {
                mHolder.text_item_header.setText(R.string.new_bible)
                mHolder.text_item_header.visibility = View.VISIBLE
            } else {
                mHolder.text_item_header.visibility = View.GONE
            }
        } else {
            mHolder.text_item_header.visibility = View.GONE
        }
    }

    /**
     * The testament label follows the same "new" test as setCheck.
     */
    private fun setIcon(book: Book) {
        if (book.category.contentEquals("new")) {
            mHolder.text_testament.text = mContext.getString(R.string.new_book)
        } else {
            mHolder.text_testament.text = mContext.getString(R.string.old_book)
        }
        mHolder.text_icon.text = book.iconText
    }

    /**
     * Progress is looked up by book order; a book with no entry hides the whole progress block.
     */
    private fun setProgress(book: Book) {
        val bookPos = mProgressMap[book.order]
        if (bookPos != null) {
            Log.d("test", "order: ${book}, ${bookPos.title}, contentid: ${bookPos.contentId}, progress: ${bookPos.progress}")
            mHolder.layout_progress.visibility = View.VISIBLE
            mHolder.text_progress.text = "${bookPos.chapter}:${bookPos.verse}"
            // Float division then truncation. For example, progress 4 in a book of 10 pages gives
            // (4 + 1) / 10 * 100 = 50, shown as "50 %".
            val percent = ((bookPos.progress + 1).toFloat() / book.totalPages.toFloat() * 100).toInt()
            mHolder.text_progress_percent.text = "$percent %"
        } else {
            mHolder.layout_progress.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Reloads the books and the progress copy. A selection already made, by a tap or an earlier
     * call, is kept. Returns the selected order minus one, so order 1 returns 0.
     */
    fun refreshData(currrentItem: BookItem): Int {
        mList.clear()
        mList.addAll(PrimaryBibleDataManager.books)
        if (mSelectedKey == 0) {
            mSelectedKey = currrentItem.book.order
            mSelectedBook = currrentItem.book
        }
        mProgressMap.clear()
        mProgressMap.putAll(DataManager.bookProgressMap)
        // Looked up after the map is refilled, so the selected book's progress comes from the
        // fresh copy.
        mSelectedBookPos = mProgressMap[mSelectedKey]
        notifyDataSetChanged()

        return mSelectedKey - 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Must be assigned before any helper below runs, since they all write through mHolder.
        mHolder = holder

        mHolder.applyTheme()

        val book = mList[position]

        mHolder.text_book.text = book.title

        setHeader(position, book.title)

        setIcon(book)

        setCheck(book)

        // When showProgress is false, the progress views keep whatever visibility the layout or a
        // previous bind left them.
        if(showProgress)
            setProgress(book)

        // refreshData moves the selection to this book and rebinds every row so the check mark
        // moves. mSelectedBook has just been set to this book, and its progress may be null.
        mHolder.layout_item.setOnClickListener {
            refreshData(book.order, book)
            mSelectedBook?.let { selectedBook ->
                mListener.onBookSelected(selectedBook, mSelectedBookPos)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dialog_select_book, parent, false)
        return ViewHolder(view)
    }

    /**
     * Unlike the BookItem variant, this always overwrites the selection and leaves the progress
     * map as it is.
     */
    fun refreshData(bookOrder: Int, book: Book) {
        mList.clear()
        mList.addAll(PrimaryBibleDataManager.books)
        mSelectedKey = bookOrder
        mSelectedBook = book
        mSelectedBookPos = mProgressMap[bookOrder]
        notifyDataSetChanged()
    }

    /**
     * Reloads the book list only; selection and progress stay unchanged.
     */
    fun refreshData() {
        mList.clear()
        mList.addAll(PrimaryBibleDataManager.books)
        notifyDataSetChanged()
    }

    /**
     * Looks up the row's child views once, when the holder is created, instead of on each bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var text_item_header: TextView
        internal var layout_item: LinearLayout
        internal var text_testament: TextView
        internal var text_icon: TextView
        internal var text_book: TextView
        internal var img_check: ImageView
        internal var layout_progress: LinearLayout
        internal var text_progress: TextView
        internal var text_progress_percent: TextView
        internal var underline: View

        init {
            text_item_header = itemView.findViewById<View>(R.id.text_item_header) as TextView
            layout_item = itemView.findViewById<View>(R.id.layout_item) as LinearLayout
            text_testament = itemView.findViewById<View>(R.id.text_testament) as TextView
            text_icon = itemView.findViewById<View>(R.id.text_icon) as TextView
            text_book = itemView.findViewById<View>(R.id.text_book) as TextView
            img_check = itemView.findViewById<View>(R.id.img_check) as ImageView
            layout_progress = itemView.findViewById<View>(R.id.layout_progress) as LinearLayout
            text_progress = itemView.findViewById<View>(R.id.text_progress) as TextView
            text_progress_percent = itemView.findViewById<View>(R.id.text_progress_percent) as TextView
            underline = itemView.findViewById<View>(R.id.underline) as View
        }

        /**
         * Runs on every bind, so a changed app bar color shows up as rows are rebound.
         */
        internal fun applyTheme() {
            img_check.clearColorFilter()
            img_check.setColorFilter(ThemeManager.getAppBarColor())
        }
    }
}
