/*
 * Lists search hits as rows showing the book reference and the verse text, with the first match of
 * the search word colored in the theme's primary color. refreshData replaces the hits, stores the
 * word and rebuilds the parallel id list. It must run before any row is bound, because binding
 * reads the lateinit word. Tapping a row, or a search that returns exactly one hit, passes the row
 * index, the word and the whole id list to AppManager.openSearchResultPopup.
 */
package lib.bible.search

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lib.bible.AppManager
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.BookItem
import java.io.Serializable
import java.util.Locale

//Search result layout in items
class SearchResultAdapter(context: Context) : RecyclerView.Adapter<SearchResultAdapter.ViewHolder>() {

    /**
     * Holds the holder that was bound most recently. setSnippetKeyWord writes its text view
     * through this field, so the field must be assigned before that call.
     */
    lateinit var mHolder: ViewHolder

    var mContext: Context = context

    var mList = mutableListOf<BookItem>()
    /**
     * Keeps the ids of mList in the same order, so a row index is also an index into this list for
     * the popup.
     */
    var mIdList = mutableListOf<Int>()

    private lateinit var mSearchWord: String

    //ViewHolder
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout_item: LinearLayout = itemView.findViewById<View>(R.id.layout_item) as LinearLayout
        var text_info: TextView = itemView.findViewById<View>(R.id.text_info) as TextView
        var text_item: TextView = itemView.findViewById<View>(R.id.text_item) as TextView

        init {
            // Placeholder listener; replaced in onBindViewHolder
            layout_item.setOnClickListener() {
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.count()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This assignment must come before setSnippetKeyWord, which writes into mHolder instead of
        // taking the holder as a parameter.
        mHolder = holder

        val item = mList[position]
        holder.text_info.text = item.title + " " + item.chapter + ":" + item.verse

        val s = mSearchWord.lowercase(Locale.ROOT)
        setSnippetKeyWord(item, s)

        // The captured position becomes the popup's starting index into mIdList.
        holder.layout_item.setOnClickListener() { v ->
            showSearchResultPopup(position)
        }
    }

    private fun setSnippetKeyWord(item: BookItem, lowerSearchWord: String) {
        val text = item.contents
        val lowerStr = text!!.lowercase(Locale.ROOT)
        // Both strings are already lowercased with Locale.ROOT, so this plain search ignores case,
        // and only the first occurrence is found. For example, contents "Love never fails" with
        // the word "LOVE" give start 0 and end 4.
        val start = lowerStr.indexOf(lowerSearchWord, 0, ignoreCase = false)
        if(start >= 0) {
            val end = start + mSearchWord.length
            val span = SpannableString(text)
            span.setSpan(
                ForegroundColorSpan(ThemeManager.getPrimaryColor()),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mHolder.text_item.text = span
        } else {
            mHolder.text_item.text = item.contents
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_result, parent, false)
        return ViewHolder(view)
    }

    fun refreshData(data: List<BookItem>, word: String?) {
        // The word must not be null. This line also initializes the lateinit mSearchWord that
        // binding depends on.
        mSearchWord = word!!

        mList.clear()
        mIdList.clear()

        mList.addAll(data)

        mList.forEach {
            mIdList.add(it.id)
        }
        notifyDataSetChanged()

        //Do not go to the next activity and open the content dialog when the searched result is only one.
        if(mIdList.count() == 1) {
            showSearchResultPopup(0)
        }
    }

    private fun showSearchResultPopup(idx: Int) {
        val args = Bundle()
        args.putInt("idx", idx)
        args.putString("search_word", mSearchWord)
        args.putSerializable("list", mIdList as Serializable)

        AppManager.openSearchResultPopup(args)
    }
}
