/*
 * Shows one BookItem per list row as a reference line and its contents text.
 */
package lib.bible.pray

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import lib.bible.R
import lib.bible.data.BookItem

class PrayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var root : ConstraintLayout = itemView.findViewById(R.id.item_pray_layout)
    var title : TextView = itemView.findViewById(R.id.item_pray_title)
    var mean : TextView = itemView.findViewById(R.id.item_pray_subtitle)

    fun bindwithView(data : BookItem){
        // Builds the reference by joining title, chapter and verse, e.g. title "John", chapter 3
        // and verse 16 give "John 3:16".
        title.text = data.title + " " + data.chapter + ":" + data.verse
        mean.text = data.contents
    }
}
