/*
 * Lists search results as selectable rows in a RecyclerView. Tapping a row's title opens the
 * prayer search result screen for that row's place in the full result list.
 */
package lib.bible.pray

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import lib.bible.AppManager
import lib.bible.R
import lib.bible.data.BookItem

/**
 * startPosition is the index in allList of this adapter's first row, so a page of rows can map
 * back to the whole list.
 */
class PrayItemAdapterForOverlay(
    private val searchItems: ArrayList<BookItem>,
    private val allList: List<Int>,
    private val startPosition:Int
) : RecyclerView.Adapter<PrayViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrayViewHolder {
        return PrayViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_pray_select, parent, false)
        )
    }

    override fun onBindViewHolder(holder: PrayViewHolder, position: Int) {
        holder.title.setOnClickListener { view ->
            val bundle = Bundle()
            // This converts the row position into an absolute index. For example, startPosition 20
            // and position 3 give idx 23.
            bundle.putInt("idx", startPosition +position)
            bundle.putString("search_word", "배달")
            // The cast throws ClassCastException if the runtime list does not implement
            // Serializable.
            bundle.putSerializable("list", allList as Serializable)
            AppManager.openPraySearchResult(bundle)
        }
        // Rows come from searchItems, but the index sent on tap counts against allList.
        holder.bindwithView(searchItems[position])
    }

    override fun getItemCount(): Int {
        return searchItems.size
    }
}
