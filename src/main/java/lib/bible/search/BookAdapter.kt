/*
 * Shows a selectable list of Bible books in a RecyclerView, with a built "all books" entry placed
 * ahead of the books from PrimaryBibleDataManager. refreshData rebuilds the list and resolves the
 * selected Book by title. Tapping a row calls refreshData with that row's title, and
 * notifyDataSetChanged then rebinds all rows. Each bind stores the holder in mHolder and then runs
 * setHeader, setIcon and setCheck, which all write to that shared holder, so the assignment must
 * come first. The resolved selection is exposed through book.
 */
package lib.bible.search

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
import lib.bible.data.Book
import lib.bible.data.BookPos
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.utils.FontUtil

class BookAdapter(context: Context) : RecyclerView.Adapter<BookAdapter.ViewHolder>() {
    lateinit var mContext: Context
    var mList: MutableList<Book> = mutableListOf()
    /**
     * Read-only view of the book resolved by the latest refreshData. It is null until some title
     * has matched.
     */
    val book: Book?
        get() = mSelectedBook
    /**
     * Raw title from the latest refreshData, kept even when no book matched it.
     */
    private var mSelectedTitle: String? = null
    private var mSelectedBook: Book? = null
    lateinit var mHolder: ViewHolder

    /**
     * Rows are matched to the selection by title only. The selected row gets the theme's new- or
     * old-testament icon background, a visible check and bold text. Other rows get the fixed
     * "_nor" backgrounds, no check and regular text. Category "new" picks the new-testament style,
     * and any other value picks the old one. Nothing changes while no book is selected.
     */
    private fun setCheck(book: Book) {
        mSelectedBook?.let { selectedBook ->
            val book1Key: String = book.title
            val book2Key: String = selectedBook.title
            // 선택 된 항목 체크
            if (book1Key.contentEquals(book2Key)) {
                if (book.category.contentEquals("new")) {
                    mHolder.text_icon.setBackgroundResource(
                        ThemeManager.getNewIconBackground()
                    )
                } else {
                    mHolder.text_icon.setBackgroundResource(
                        ThemeManager.getOldIconBackground()
                    )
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
    }

    /**
     * Shows a section header above the first book of each testament. The name is mapped to a key
     * through BookPos: "Genesis" gets the old-testament heading and "Matthew" the new-testament
     * heading. Every other row, including a name with no key, hides the header, which reused
     * holders need.
     */
    private fun setHeader(pos: Int, name: String) {
        val key = BookPos.getBookKey(name)
        if (key != null)  {
            if (key.contentEquals("Genesis")) {
                // 구약
                mHolder.text_item_header.setText(R.string.old_bible)
                mHolder.text_item_header.visibility = View.VISIBLE
            } else if (key.contentEquals("Matthew")) {
                // 신약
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
     * Categories "new" and "old" map to their label strings. Any other category clears the label,
     * so a reused holder never keeps an earlier one.
     */
    private fun setIcon(book: Book) {
        // 신/구약 표시
        if (book.category.contentEquals("new")) {
            mHolder.text_testament.text = mContext.getString(R.string.new_book)
        } else {
            if (book.category.contentEquals("old")) {
                mHolder.text_testament.text = mContext.getString(R.string.old_book)
            } else {
                mHolder.text_testament.text = ""
            }
        }
        // 책 약자 표시
        mHolder.text_icon.text = book.abbreviation
    }

    override fun getItemCount(): Int = mList.size

    /**
     * Builds the entry that stands for all books from the key given by PrimaryBibleDataManager and
     * the localized name and abbreviation, with zero in every numeric field.
     */
    fun makeAllBook(): Book {
        val allBookName: String = mContext.getString(R.string.all_books)
        val allBookAbb: String = mContext.getString(R.string.all_books_abb)
        val key = PrimaryBibleDataManager.instance.getAllBooksKey()
        return Book(0, 0, key, allBookName, allBookAbb, 0, 0)
    }

    fun refreshData(selTitle: String) {
        // The list is rebuilt from scratch each time. The all-books entry is therefore always at
        // position 0, and the books follow in the order getBooks returns them.
        mList.clear()
        // 전체 성경 책 목록
        val allBook = makeAllBook()
        mList.add(allBook)
        // 성경 책 목록
        mList.addAll(PrimaryBibleDataManager.instance.getBooks())
        mSelectedTitle = selTitle
        // Scans the whole list without stopping, so if several books share selTitle the last one
        // wins. If none matches, mSelectedBook keeps its earlier value.
        for (book in mList) {
            val key: String = book.title
            if (selTitle.contentEquals(key)) {
                mSelectedBook = book
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mHolder = holder
        mHolder.applyTheme()

        val book = mList[position]
        mHolder.text_book.text = book.title
        val book1Key: String = book.title
        setHeader(position, book1Key)
        setIcon(book)
        setCheck(book)
        // The listener captures this row's Book. The rebuild it triggers rebinds every row with
        // new listeners.
        mHolder.layout_item.setOnClickListener {
            val title: String = book.title
            refreshData(title)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val v = LayoutInflater.from(context)
            .inflate(R.layout.item_dialog_select_book, parent, false)
        return ViewHolder(v)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var text_item_header: TextView = itemView.findViewById(R.id.text_item_header)
        internal var layout_item: LinearLayout = itemView.findViewById(R.id.layout_item)
        internal var text_testament: TextView = itemView.findViewById(R.id.text_testament)
        internal var text_icon: TextView = itemView.findViewById(R.id.text_icon)
        internal var text_book: TextView = itemView.findViewById(R.id.text_book)
        internal var img_check: ImageView = itemView.findViewById(R.id.img_check)
        internal var underline: View = itemView.findViewById(R.id.underline)

        /**
         * Re-tints the check with the app bar colour on every bind, so theme changes reach reused
         * rows.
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
