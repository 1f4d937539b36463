/*
 * Shows the categories of a recommendation popup as rows, one per CategoryUser, each with a name
 * and colored count, a progress marker, a highlight stroke and a remote image. The owner creates
 * the adapter with a list, a context and the index of the running row, and calls submitList to
 * replace the list and the index together, which redraws every row. onCreateViewHolder inflates
 * the row layout, and onBindViewHolder hands each ViewHolder the shared view model, the callback
 * and the running index. A click on a row updates the view model and then calls the optional
 * callback.
 */
package lib.bible.popup.book

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.callalin.libbiblecommon.recommend.database.model.CategoryUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.bible.R
import lib.bible.databinding.LayoutRecommendCongratulationsItemBinding
import lib.bible.utils.UiUtil
import lib.page.core.util.CLog

@StabilityInferred(parameters = 0)
class RecommendAdapterCongratulations(
    val viewModel: BookDialogViewModel,
    var list: List<CategoryUser>,
    var mContext: Context,
    var curRunningIdx: Int,
    var onDismissSelect: ((CategoryUser) -> Unit)?,
) : RecyclerView.Adapter<RecommendAdapterCongratulations.ViewHolder>() {

    /**
     * The row count follows the current list, which submitList replaces.
     */
    override fun getItemCount(): Int = list.size

    /**
     * Replaces the list and the running index in one step and redraws every row, because moving
     * the index changes the stroke on two rows at once.
     */
    fun submitList(it: List<CategoryUser>, runningIdx: Int) {
        list = it
        curRunningIdx = runningIdx
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Passes the running index to every row, so each row decides from its own position whether
        // to show the stroke.
        holder.bind(
            viewModel,
            list[position],
            mContext,
            onDismissSelect,
            position,
            curRunningIdx
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = LayoutRecommendCongratulationsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding, viewType)
    }

    /**
     * Holds the row binding and the view type it was created with. bind runs on each reuse and
     * sets every view it touches again.
     */
    @StabilityInferred(parameters = 0)
    class ViewHolder(
        val binding: LayoutRecommendCongratulationsItemBinding,
        val viewType: Int,
    ) : RecyclerView.ViewHolder(binding.root) {

        /** 각 항목을 바인딩하는 함수 */
        fun bind(
            viewModel: BookDialogViewModel,
            data: CategoryUser,
            mContext: Context,
            onDismissSelect: ((CategoryUser) -> Unit)?,
            position: Int,
            runningIdx: Int,
        ) {
            // Builds the name, a space and the formatted count string. For example, a 6-character
            // name and an 8-character count string give 15 characters.
            val text =
                data.category.categoryName + " " + mContext.getString(R.string.txt_dialog_random_count, data.contentCount)
            val spannableString = SpannableString(text)

            val category = data.category.categoryName
            // The color span starts right after the name, so in the example above it covers
            // indices 6 to 15, which is the space and the count.
            val boldStartIndex = category?.length ?: 0
            val boldEndIndex = text.length

            // Exclusive-exclusive keeps the color from spreading to text inserted at either edge
            // of the span.
            spannableString.setSpan(
                ForegroundColorSpan(mContext.getColor(R.color.dialog_select_recommend_count)),
                boldStartIndex,
                boldEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.textBook.text = spannableString
            CLog.d("GHLEERECYC", "bind data.recommendUser.isRunning ${data.recommendUser.isRunning}")
            // Both branches set the visibility because rows are recycled and would otherwise keep
            // the state of an earlier row. INVISIBLE keeps the progress view's space in the
            // layout.
            if (data.recommendUser.isRunning) {
                binding.fieldProgress.visibility = View.VISIBLE
            } else {
                binding.fieldProgress.visibility = View.INVISIBLE
            }

            // Only the row whose position equals the running index shows the stroke. GONE removes
            // the stroke from the layout on every other row.
            if (position == runningIdx) {
                binding.imgStroke.visibility = View.VISIBLE
            } else {
                binding.imgStroke.visibility = View.GONE
            }

            // Nothing is loaded when the category has no image name.
            data.category.imageName?.let {
                // Center-crops the image and rounds only the two left corners by 8 dp, since
                // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left
                // in that order.
                Glide
                    .with(mContext)
                    .load("https://app.example/bible/datas/recommendedverse/${it}.webp")
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Fall back to the blank book image when the remote image can't be loaded
                            CoroutineScope(Dispatchers.Main).launch {
                                // Loads the local blank image with the same crop and corner
                                // transform as the remote request, launched on the main
                                // dispatcher.
                                Glide
                                    .with(mContext)
                                    .load(R.drawable.booklist_blank)
                                    .transform(
                                        CenterCrop(),
                                        GranularRoundedCorners(
                                            UiUtil.dpToPx(8).toFloat(),
                                            0f,
                                            0f,
                                            UiUtil.dpToPx(8).toFloat(),
                                        )
                                    ).into(binding.imgMain)
                            }
                            // Returning false leaves the failure unconsumed, so Glide still passes
                            // it on to the target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Returning false lets Glide set the loaded drawable on imgMain as
                            // usual.
                            return false
                        }
                    })
                    .transform(
                        CenterCrop(),
                        GranularRoundedCorners(
                            UiUtil.dpToPx(8).toFloat(),
                            0f,
                            0f,
                            UiUtil.dpToPx(8).toFloat(),
                        ),
                    ).into(binding.imgMain)

            }

            // Shows the progress marker and the stroke on the clicked row at once, without waiting
            // for a submitList, and then calls the view model before the callback.
            binding.root.setOnClickListener {
                binding.fieldProgress.visibility = View.VISIBLE
                binding.imgStroke.visibility = View.VISIBLE
                viewModel.updateAndRemoveRecommendUser(data)
                onDismissSelect?.invoke(data)
            }
        }
    }
}
