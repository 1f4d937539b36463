/*
 * Supplies a RecyclerView with one cell per verse number of a chosen chapter, highlights the
 * selected verse, and reports taps to a VerseAdapterListener. A refreshData overload must run
 * first. It rebuilds mVerseList as 1 up to the chapter's maximum verse from
 * PrimaryBibleDataManager, then calls notifyDataSetChanged. Each bind stores its holder in
 * mHolder, which setCheck styles. A tap sends the stored book and chapter, with the tapped verse
 * number, to the listener.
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
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.utils.FontUtil
import lib.page.core.BaseApplication2
import lib.page.core.R

class VerseAdapter(context: Context, listener: VerseAdapterListener): RecyclerView.Adapter<VerseAdapter.ViewHolder>() {
    /**
     * Holds the holder from the latest bind, and setCheck styles only this one, so it must be
     * assigned before setCheck runs.
     */
    protected lateinit var mHolder: ViewHolder
    private var mSelectedVerse: Int = 0
    private var mChapter: Int = 0
    var mVerseList: MutableList<Int> = mutableListOf<Int>()
    var mContext: Context = context
    private var mBook: Book? = null
    private val mListener = listener

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        internal var text_idx : TextView = itemView.findViewById<View>(lib.bible.R.id.text_idx) as TextView
        internal var underline = itemView.findViewById<View>(lib.bible.R.id.underline) as View
        internal var layout_item = itemView.findViewById<View>(lib.bible.R.id.layout_item) as LinearLayout

        internal fun applyTheme() {
            FontUtil.setFontFromAsset(text_idx, "font/Barlow-Medium.ttf")
        }
    }

    override fun getItemCount(): Int {
         return mVerseList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // create a new view
        val v: View = LayoutInflater.from(parent.context).inflate(lib.bible.R.layout.item_dialog_select_chapter_verse, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This must come before setCheck, which reads mHolder instead of taking the holder as a
        // parameter.
        mHolder = holder
        mHolder.applyTheme()

        val verse = mVerseList[position]
        holder.text_idx.text = verse.toString()

        setCheck(verse)
        holder.layout_item.setOnClickListener {
            mSelectedVerse = mVerseList[position]
            mListener?.onVerseSelected(mBook, mChapter, mSelectedVerse)
        }

    }

    /**
     * A null book leaves the list, book, chapter and selection unchanged, and verseSel defaults to
     * 1, which highlights the first verse.
     */
    fun refreshData(book: Book?, chapter: Int, verseSel: Int = 1) {
        if(book != null) {
            mVerseList.clear()
            mBook = book
            mChapter = chapter
            mSelectedVerse = verseSel

            val verseCnt = PrimaryBibleDataManager.instance.getMaxVerse(book!!.title, chapter)
            // A maximum of 3 gives the list [1, 2, 3], while a maximum of 0 or less gives an empty
            // range and no cells.
            for(idx in 1..verseCnt) {
                mVerseList.add(idx)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * This does the same rebuild as the other overload, taking book, chapter and selected verse
     * from bookItem and looking up the maximum verse by bookItem.bookTitle.
     */
    fun refreshData(bookItem: BookItem) {
        mVerseList.clear()
        mBook = bookItem.book
        mChapter = bookItem.chapter
        mSelectedVerse = bookItem.verse

        val verseCnt = PrimaryBibleDataManager.instance.getMaxVerse(bookItem.bookTitle, mChapter)
        for(idx in 1..verseCnt) {
            mVerseList.add(idx)
        }
        notifyDataSetChanged()
    }

    private fun setCheck(index: Int) {
        if (mSelectedVerse == index) {//has selected.
            mHolder.text_idx.setBackgroundResource(ThemeManager.getOldIconBackground())
            mHolder.text_idx.setTextColor(BaseApplication2.getInstance().getResources().getColor(R.color.white))
        } else {
            mHolder.text_idx.setBackgroundResource(lib.bible.R.drawable.bg_ic_transparent)
            mHolder.text_idx.setTextColor(BaseApplication2.getInstance().getResources().getColor(lib.bible.R.color.text_dialo_item))
        }
    }
}
