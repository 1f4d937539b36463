/*
 * Binds one selectable category row in a RecyclerView: the category name followed by a colored
 * count label, a progress field while the user's recommendation is running, a stroke on the
 * currently selected row, and a cover image fetched with Glide. The caller passes in both the row
 * position and the selected position, and bind compares them. A tap reports the bound CategoryUser
 * through the optional callback. If the remote cover fails to load, a local blank image is loaded
 * into the same view with the same crop and rounded left corners.
 */
package lib.bible.popup.book

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View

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

class SelectViewHolder(val binding: LayoutRecommendCongratulationsItemBinding, val viewType: Int) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: CategoryUser, mContext: Context, onDismissSelect: ((CategoryUser) -> Unit)?, position: Int, userSelectPost: Int) {
        val text = "${data.category.categoryName} ${mContext.getString(R.string.txt_dialog_random_count, data.contentCount)}"
        // The text is "name count", so starting the span at the name's length colors the
        // separating space plus the count label. For example, the name "Psalms" gives start 6, and
        // everything from index 6 to the end takes the count color. A null name gives start 0, so
        // the whole string is colored.
        val start = data.category.categoryName?.length ?:0

        val spannable = SpannableString(text)
        spannable.setSpan(
            ForegroundColorSpan(mContext.getColor(R.color.dialog_select_recommend_count)),
            start,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textBook.setText(spannable)
        CLog.d("GHLEERECYC", "bind data.recommendUser.isRunning ${data.recommendUser.isRunning}")
        // Both branches set visibility because this holder is reused for other rows, and a value
        // left from an earlier bind would otherwise show.
        if(data.recommendUser.isRunning) {
            binding.fieldProgress.visibility = View.VISIBLE
        }else{
            binding.fieldProgress.visibility = View.GONE
        }

        // Only the row whose position equals userSelectPost shows the stroke, so at most one row
        // is marked per bind pass.
        if(userSelectPost == position){
            binding.imgStroke.visibility = View.VISIBLE
        }else{
            binding.imgStroke.visibility = View.GONE
        }

        // When imageName is null, no request is made and imgMain is left as it is.
        data.category.imageName?.let {
            Glide.with(mContext)
                .load("https://cdn.example/bible/datas/recommendedverse/${data.category.imageName}.webp")
                .listener(object :
                    RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {

                        // Returning false lets Glide go on and put the loaded drawable into
                        // imgMain itself.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Fall back to the blank book image
                        CoroutineScope(Dispatchers.Main).launch {

                            // The corner radii are given as top-left, top-right, bottom-right,
                            // bottom-left, so only the two left corners are rounded by 8dp. This
                            // matches the remote request's transform.
                            Glide.with(mContext)
                                .load(R.drawable.booklist_blank)
                                .transform(
                                    CenterCrop(),
                                    GranularRoundedCorners(
                                        UiUtil.dpToPx(8).toFloat(),
                                        0f,
                                        0f,
                                        UiUtil.dpToPx(8).toFloat()
                                    )
                                )
                                .into(binding.imgMain)
                        }

                        // Returning false leaves the failure to Glide's normal handling, while the
                        // fallback load runs separately on the main dispatcher.
                        return false
                    }
                })

                .transform(
                    CenterCrop(),
                    GranularRoundedCorners(UiUtil.dpToPx(8).toFloat(), 0f, 0f, UiUtil.dpToPx(8).toFloat())
                )
                .into(binding.imgMain)}

        // The callback receives this row's data, not its position, so the caller identifies the
        // choice by object.
        binding.root.setOnClickListener {
            onDismissSelect?.invoke(data)
        }

    }


}
