/*
 * Binds pray items to rows. A title click packs the clicked index, a search word and the full
 * index list into a bundle and opens the search result screen through AppManager.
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
 * RecyclerView adapter for pray items; a click on a title opens the item at its index in [allList].
 */
class PrayItemAdapter(
    inputsearchItems: List<BookItem>,
    private val allList: List<Int>,
    private val startPosition: Int
) : RecyclerView.Adapter<PrayViewHolder>() {
    private val searchItems: List<BookItem> = inputsearchItems

    override fun getItemCount(): Int = searchItems.size

    override fun onBindViewHolder(holder: PrayViewHolder, position: Int) {
        holder.title.setOnClickListener {
            val bundle = Bundle()
            // The index is offset by startPosition. For example, startPosition 20 with row 3 opens
            // index 23 of allList.
            bundle.putInt("idx", startPosition + position)
            bundle.putString("search_word", "배달");
            // The cast requires allList's runtime type to be Serializable, such as ArrayList;
            // otherwise it throws ClassCastException.
            bundle.putSerializable("list", allList as Serializable)
            AppManager.openPraySearchResult(bundle)
        }
        val p = searchItems[position]
        holder.bindwithView(p)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrayViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pray, parent, false)
        return PrayViewHolder(view)
    }
}
