/*
 * Adapter for results shown with the type-8 row layout. Taps are routed the same way as in the
 * overlay adapter: each title click sends an absolute index, a fixed search word and the full
 * list.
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

class PrayItemType8Recyclerview(
    private val searchItems: ArrayList<BookItem>,
    private val allList: List<Int>,
    private val startPosition:Int
) : RecyclerView.Adapter<PrayViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrayViewHolder {
        return PrayViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_pray_ui_type_8, parent, false),
        )
    }

    /**
     * The click listener is set again on every bind, so a recycled holder always reports its
     * current position.
     */
    override fun onBindViewHolder(holder: PrayViewHolder, position: Int) {
        holder.title.setOnClickListener { view ->
           val bundle = Bundle()
            // Offsetting by startPosition keeps the index valid when this adapter shows only part
            // of allList. For example, 5 plus row 2 gives idx 7.
            bundle.putInt("idx", startPosition +position)
            bundle.putString("search_word", "배달")
            // This throws ClassCastException unless the runtime list is Serializable.
            bundle.putSerializable("list", allList as Serializable)
            AppManager.openPraySearchResult(bundle)
        }
        holder.bindwithView(searchItems[position])
    }

    override fun getItemCount(): Int {
        return searchItems.size
    }
}
