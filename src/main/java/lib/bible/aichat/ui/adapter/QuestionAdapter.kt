/*
 * Shows a list of QuestionContent rows, each bound through a QuestionViewHolder that passes taps
 * to onClick and shares the ChatViewmodel through its binding. submitList swaps in a copy of the
 * list and rebinds every row. When isQuestionFragment is true, each bind slides the row in from
 * its left edge, and rows further down start later. If the row's width isn't known yet, the slide
 * waits for the row's next layout.
 */
package lib.bible.aichat.ui.adapter

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lib.bible.aichat.ChatViewmodel
import lib.bible.aichat.room.QuestionContent
import lib.bible.databinding.ItemAiRecommendBinding

class QuestionAdapter(
    val viewModel: ChatViewmodel,
    val onClick: (QuestionContent) -> Unit,
    val isQuestionFragment: Boolean,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced as a whole by submitList; count and binding read it directly, so changing it
     * elsewhere without a notify leaves the shown rows stale.
     */
    var items: MutableList<QuestionContent> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end binds nothing instead of throwing; the cast holds because
        // onCreateViewHolder only creates QuestionViewHolder.
        items.elementAtOrNull(position)?.let {
            (holder as QuestionViewHolder).apply {
                bind(it, onClick)
                if (isQuestionFragment) {
                    // The width is final only once the row is laid out with no layout pending;
                    // with a width of 0 the slide would run from 0 to 0, so that case waits for
                    // the next layout instead.
                    if (binding.root.isLaidOut && !binding.root.isLayoutRequested) {
                        val translationX = ObjectAnimator.ofFloat(
                            binding.root, View.TRANSLATION_X,
                            -binding.root.width.toFloat(), 0f
                        )
                        translationX.duration = 300
                        // Staggers rows: position 0 waits 100 ms and position 2 waits 300 ms, and
                        // each then slides for 300 ms.
                        translationX.startDelay = (100 * (position + 1)).toLong()
                        translationX.start()
                        // Hidden during the delay so the row isn't seen at its resting place
                        // before it slides; the start callback shows it again.
                        binding.root.visibility = View.INVISIBLE
                        translationX.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                binding.root.visibility = View.VISIBLE
                            }

                            override fun onAnimationEnd(animation: Animator) = Unit
                            override fun onAnimationCancel(animation: Animator) = Unit
                            override fun onAnimationRepeat(animation: Animator) = Unit
                        })
                    } else {
                        binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                // Removed first so the slide runs once per bind, not on every
                                // later relayout of the row.
                                v.removeOnLayoutChangeListener(this)
                                val translationX = ObjectAnimator.ofFloat(
                                    binding.root, View.TRANSLATION_X,
                                    -binding.root.width.toFloat(), 0f
                                )
                                translationX.duration = 300
                                translationX.startDelay = (100 * (position + 1)).toLong()
                                translationX.start()
                                binding.root.visibility = View.INVISIBLE
                                translationX.addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(animation: Animator) {
                                        binding.root.visibility = View.VISIBLE
                                    }

                                    override fun onAnimationEnd(animation: Animator) = Unit
                                    override fun onAnimationCancel(animation: Animator) = Unit
                                    override fun onAnimationRepeat(animation: Animator) = Unit
                                })
                            }
                        })
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated without a parent; vm is set once here because every row shares the same view
        // model.
        return QuestionViewHolder(ItemAiRecommendBinding.inflate(inflater)).apply {
            binding.vm = viewModel
        }
    }

    /**
     * Copies the list so later changes to the caller's list don't reach the adapter, then rebinds
     * all rows, which replays the slide-in when it is enabled.
     */
    fun submitList(list: List<QuestionContent>) {
        items = list.toMutableList()
        notifyDataSetChanged()
    }
}
