/*
 * Shows question items as rows of question text followed by a blinking '>' and reports row taps to
 * the caller. ListAdapter diffs each submitted list by id, then by equality. onCreateViewHolder
 * builds one holder type that receives the callbacks, and onBindViewHolder gives it the item and
 * its position.
 */
package lib.bible.aichat.ui.adapter

import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import lib.bible.aichat.data.QuestionContentItem
import lib.bible.databinding.ItemMainQuestionBinding
import lib.bible.utils.BlinkingSpan
import lib.page.core.util.ViewExtensions

class MainQuestionAdapter(
    private val isMain: Boolean,
    private val onClickMore: (QuestionContentItem) -> Unit,
    private val onClickRoot: (QuestionContentItem, Int) -> Unit,
    private val onClickNext: () -> Unit,
    private val onClickPrev: () -> Unit,
    private val onClickClose: () -> Unit
): ListAdapter<QuestionContentItem, RecyclerView.ViewHolder>(object :
    DiffUtil.ItemCallback<QuestionContentItem>() {
    /**
     * Rows are matched by id alone, so an edited item that keeps its id is rebound in place rather
     * than removed and inserted.
     */
    override fun areItemsTheSame(
        oldItem: QuestionContentItem,
        newItem: QuestionContentItem
    ): Boolean {
        return oldItem.id== newItem.id
    }

    override fun areContentsTheSame(
        oldItem: QuestionContentItem,
        newItem: QuestionContentItem
    ): Boolean {
        // A false result for a matched id makes the row rebind.
        return oldItem == newItem
    }
}) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only this adapter's ViewHolder is bound, and it is the only type onCreateViewHolder
        // creates.
        when(holder){
            is ViewHolder -> {
                val item = getItem(position)
                holder.bind(item, position, currentList.size)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ItemMainQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onClickMore, onClickRoot, onClickNext, onClickPrev, onClickClose)
    }


    class ViewHolder(val binding: ItemMainQuestionBinding,
                     val onClickMore: (QuestionContentItem) -> Unit,
                     val onClickRoot: (QuestionContentItem, Int) -> Unit,
                     val onClickNext: () -> Unit,
                     val onClickPrev: () -> Unit,
                     val onClickClose: () -> Unit)
        :RecyclerView.ViewHolder(binding.root){

            fun bind(item: QuestionContentItem, curPos: Int, totalCount: Int){

                // with makes ViewExtensions the receiver so its onThrottleClick extension can be
                // called on the root view.
                with(ViewExtensions) {
                    binding.root.onThrottleClick {
                        // curPos is the position at bind time and stays in the listener until the
                        // row is bound again.
                        onClickRoot(item, curPos)
                    }
                }


                val str = "${item.question} >"
                val spannable = SpannableString(str)
                val blinkingSpan = BlinkingSpan()

                // indexOf finds the first '>', so a question containing '>' gets the span on that
                // character instead of the appended one. The string always ends in '>', so the
                // check always passes.
                val indexStart = str.indexOf('>')
                if (indexStart >= 0) {
                    spannable.setSpan(
                        blinkingSpan,
                        indexStart,
                        indexStart + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.txtQuestion.text = spannable
                    // Each bind starts a new span blinking on the TextView that now holds the
                    // spannable.
                    blinkingSpan.startBlinking(binding.txtQuestion)
                }
            }
        }
}
