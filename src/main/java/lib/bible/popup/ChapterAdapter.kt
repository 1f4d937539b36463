/*
 * Lists the chapter numbers 1 through chapterCount of one book as rows and highlights the selected
 * chapter. refreshData(BookItem) sets both the book and the selection. refreshData(Int) changes
 * only the selection and needs a book set earlier to rebuild the list. refreshData(Book?) swaps
 * the book but keeps the selected chapter number. Binding stores the holder in mHolder, which
 * setCheck reads. A tap reselects the chapter, rebinds the rows and reports the current book and
 * the chapter to the listener.
 */
package lib.bible.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lib.bible.ThemeManager
import lib.bible.data.Book
import lib.bible.data.BookItem
import lib.bible.utils.FontUtil
import lib.page.core.BaseApplication2
import lib.page.core.R

class ChapterAdapter(context: Context, listener: ChapterAdapterListener) :
    RecyclerView.Adapter<ChapterAdapter.ViewHolder>() {

    var mChapterList: MutableList<Int> = ArrayList()
    private val mListener: ChapterAdapterListener = listener
    var mContext: Context = context
    lateinit var mHolder: ViewHolder
    /**
     * Holds a chapter number, not a position; 0 before the first refresh, so no row is
     * highlighted.
     */
    private var mSelectedChapter: Int = 0
    private var mBook: Book? = null

    /**
     * Compares chapter numbers. The selected one gets the themed background, white text and bold
     * font, and every other row gets the transparent background, the item color and the medium
     * font.
     */
    private fun setCheck(index: Int) {
        if (mSelectedChapter == index) {
            mHolder.text_idx.setBackgroundResource(ThemeManager.oldIconBackground)
            mHolder.text_idx.setTextColor(BaseApplication2.getAppContext().getResources().getColor(R.color.white))
            FontUtil.setFontFromAsset(mHolder.text_idx, "font/Barlow-Bold.ttf")
        } else {
            mHolder.text_idx.setBackgroundResource(lib.bible.R.drawable.bg_ic_transparent)
            mHolder.text_idx.setTextColor(
                BaseApplication2.getAppContext().getResources().getColor(lib.bible.R.color.text_dialo_item))
            FontUtil.setFontFromAsset(mHolder.text_idx, "font/Barlow-Medium.ttf")
        }
    }

    override fun getItemCount(): Int {
        return mChapterList.size
    }

    fun refreshData(bookItem: BookItem) {
        mChapterList.clear()
        mBook = bookItem.book
        // The range is empty when chapterCount is 0 or less, which leaves the list with no rows.
        for (i in 1..bookItem.book.chapterCount) {
            mChapterList.add(i)
        }
        mSelectedChapter = bookItem.chapter
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mHolder = holder

        // applyTheme sets the medium font first, and setCheck then switches the selected row to
        // bold.
        mHolder.applyTheme()

        val chapter = mChapterList[position]

        mHolder.text_idx.text = chapter.toString()

        setCheck(chapter)

        mHolder.layout_item.setOnClickListener {
            // Read when the tap happens, using the position captured at bind time.
            val chapterSelected = mChapterList[position]
            refreshData(chapterSelected)
            mListener.onChapterSelected(mBook, chapterSelected)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(lib.bible.R.layout.item_dialog_select_chapter_verse, parent, false)
        return ViewHolder(view)
    }

    fun refreshData(sel: Int) {
        mChapterList.clear()
        mSelectedChapter = sel
        val book = mBook
        if (book != null) {
            for (i in 1..book.chapterCount) {
                mChapterList.add(i)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * A null book is ignored. The selected number carries over, so chapter 3 stays highlighted in
     * the new book if that book has a third chapter.
     */
    fun refreshData(book: Book?) {
        if (book != null) {
            mChapterList.clear()
            mBook = book
            for (i in 1..book.chapterCount) {
                mChapterList.add(i)
            }
            notifyDataSetChanged()
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var layout_item: LinearLayout
        internal var text_idx: TextView
        internal var underline: View

        init {
            layout_item = itemView.findViewById<View>(lib.bible.R.id.layout_item) as LinearLayout
            text_idx = itemView.findViewById<View>(lib.bible.R.id.text_idx) as TextView
            underline = itemView.findViewById<View>(lib.bible.R.id.underline) as View
        }

        internal fun applyTheme() {
            FontUtil.setFontFromAsset(text_idx, "font/Barlow-Medium.ttf")
        }
    }
}
