/*
 * Lists the verse entries for a recommendation as RecyclerView rows, mapping each item's
 * RecommendState to a view type. Each row's title and verse text come from
 * PrimaryBibleDataManager. HEADER rows show the item's unitName above the verse, or a divider line
 * when that name is null or empty. Taps report the row's position to the single listener set
 * through addOnItemClickListener. Check marks follow each item's isSelected flag.
 */
package lib.bible.popup.book

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callalin.libbiblecommon.recommend.database.model.ContentUnitNameItem
import com.callalin.libbiblecommon.recommend.database.model.RecommendState
import lib.bible.ThemeManager
import lib.bible.data.BaseBibleDataManager
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.databinding.LayoutRecommendVerseListItemBinding
import lib.page.core.util.CLog

class RecommendAdapterCatalog(
    var list: List<ContentUnitNameItem>,
    var mContext: Context
) : RecyclerView.Adapter<RecommendAdapterCatalog.ViewHolder>() {

    /**
     * Only one listener is held, so a later addOnItemClickListener replaces the earlier one. While
     * it is null, taps do nothing.
     */
    var mOnItemClickListener: ((Int) -> Unit)? = null

    fun addOnItemClickListener(listener: (Int) -> Unit) {
        mOnItemClickListener = listener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * HEADERPARTNER gets its own view type, but bind treats it like NORMAL, since only HEADER rows
     * can show header text.
     */
    override fun getItemViewType(position: Int): Int {
        return when{
            list[position].state == RecommendState.HEADER -> { RecommendState.HEADER.ordinal }
            list[position].state == RecommendState.HEADERPARTNER -> { RecommendState.HEADERPARTNER.ordinal }
            else -> RecommendState.NORMAL.ordinal
        }
    }

    /**
     * Swaps the list reference and redraws every row without diffing.
     */
    fun submitList(it: List<ContentUnitNameItem>) {
        list = it
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: LayoutRecommendVerseListItemBinding, val viewType: Int) : RecyclerView.ViewHolder(binding.root) {

        fun bind(mContext: Context, data: ContentUnitNameItem) {
            if(viewType == RecommendState.HEADER.ordinal) {
                CLog.d("DEVLOG"," data ${data.content.unitName}")
                // A missing or empty unit name falls back to the divider line, the same layout
                // that non-header rows use.
                if(data.content.unitName.isNullOrEmpty()){
                    CLog.d("DEVLOG"," data isEmpty")
                    binding.textItemHeader.visibility = View.GONE
                    binding.viewLine.visibility = View.VISIBLE
                }else{
                    CLog.d("DEVLOG"," data  not isEmpty")
                    binding.textItemHeader.text = data.content.unitName
                    binding.textItemHeader.visibility = View.VISIBLE
                    binding.viewLine.visibility = View.GONE
                }
            } else {
                binding.textItemHeader.visibility = View.GONE
                binding.viewLine.visibility = View.VISIBLE
            }

            binding.textItemContent.text = "${data.content.verse}"

            val chapterDataManager: BaseBibleDataManager =
                PrimaryBibleDataManager.instance

            // The book id is turned into a book title. findFirstItem takes that title with the
            // chapter and verse to find the verse record, whose contents and title then fill the
            // row.
            val number = chapterDataManager.getBookTitleById(data.content.bookId.toString())
            val model = chapterDataManager.findFirstItem(
                data.content.chapter,
                data.content.verse,
                number
            )
            binding.textItemContent.text = model?.contents
            binding.textItemTitle.text =
                "${model?.title} ${data.content.chapter}:${data.content.verse}"


            // The check mark is tinted with appBarColor on every bind, so it follows the current
            // theme.
            if(data.isSelected) {
                binding.imgCheck.setColorFilter(ThemeManager.appBarColor)
                binding.imgCheck.visibility = View.VISIBLE
            } else {
                binding.imgCheck.visibility = View.GONE
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mContext, list.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = LayoutRecommendVerseListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val vh = ViewHolder(binding, viewType)

        // The listener is attached once per created holder and reads absoluteAdapterPosition at
        // tap time. It therefore reports the row's current position after inserts or removals, and
        // it can be NO_POSITION (-1) while the row is being removed.
        vh.binding.root.setOnClickListener {
            mOnItemClickListener?.invoke(vh.absoluteAdapterPosition)
        }

        return vh
    }
}
