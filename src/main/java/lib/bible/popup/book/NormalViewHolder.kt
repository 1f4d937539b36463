/*
 * Renders one recommended category row in a RecyclerView and turns taps on it into select or
 * deselect calls on BookDialogViewModel. bind sets header visibility and spacing from the view
 * type, loads the category image with Glide, wires the info, list and badge buttons, and shows the
 * selection, badge and progress marks through bindUserData. Selection state lives on the
 * RecommendUser object inside the bound item. The row click flips that flag directly and tells the
 * view model, so the next rebind reads the flipped value. Button tints come from ThemeManager
 * colors through applyTheme at the end of each bind.
 */
package lib.bible.popup.book

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.callalin.libbiblecommon.recommend.database.model.RecommendItem
import com.callalin.libbiblecommon.recommend.database.model.RecommendState
import com.callalin.libbiblecommon.recommend.database.model.RecommendUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.databinding.LayoutRecommendItemBinding
import lib.bible.utils.UiUtil
import lib.page.core.util.EventLogger
import lib.page.core.util.SnackBarUtil

class NormalViewHolder(val binding: LayoutRecommendItemBinding, val viewType: Int) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * When isLast is true the row gets 12 dp of bottom padding so the final row clears the end of
     * the list. Every other row has its padding reset to zero, because a recycled view keeps
     * whatever padding it had before.
     */
    fun bind(
        viewModel: BookDialogViewModel,
        data: RecommendItem,
        mContext: Context,
        isLast: Boolean = false
    ) {

        // The view type is compared against enum ordinals, so it must have been produced as
        // RecommendState.X.ordinal. Header rows push fieldProgress down 36 dp to make room for the
        // header text, while normal rows use 6 dp. Any other view type leaves the header and
        // margins as the recycled view had them.
        if(viewType == RecommendState.HEADER.ordinal){
            binding.textItemHeader.visibility = View.VISIBLE
            binding.textItemHeader.text = data.subject.subjectName
            (binding.fieldProgress.layoutParams as ConstraintLayout.LayoutParams)
                .setMargins(0,UiUtil.dpToPx(36),UiUtil.dpToPx(8),0)
        }else if(viewType == RecommendState.HEADERPARTNER.ordinal) {
            // INVISIBLE rather than GONE keeps the header's height in the layout, which matches
            // the 36 dp offset that HEADER rows use.
            binding.textItemHeader.visibility = View.INVISIBLE
            (binding.fieldProgress.layoutParams as ConstraintLayout.LayoutParams)
                .setMargins(0,UiUtil.dpToPx(36),UiUtil.dpToPx(8),0)
        }else if(viewType == RecommendState.NORMAL.ordinal){
            binding.textItemHeader.visibility = View.GONE
            (binding.fieldProgress.layoutParams as ConstraintLayout.LayoutParams)
                .setMargins(0,UiUtil.dpToPx(6),UiUtil.dpToPx(8),0)
        }

        binding.textBook.text = data.categories.category.categoryName
        binding.textContentCount.text =
            mContext.getString(R.string.txt_dialog_random_count, data.categories.contentCount)

        // With a null image name any pending request is cleared and imgView shows the blank drawable.
        if (data.categories.category.imageName != null) {
            // Glide loads the image named by imageName and shows the blank drawable as a
            // placeholder. Both listener methods return false, so Glide still applies its normal
            // handling of the result; on failure the listener adds a separate load of the blank
            // drawable.
            Glide.with(mContext)
                .load("https://cdn.example/bible/datas/recommendedverse/${data.categories.category.imageName}.webp")
                .apply(
                    RequestOptions()
                        .transform(
                            CenterCrop(),
                            RoundedCorners(UiUtil.dpToPx(8))
                        )
                        .placeholder(R.drawable.booklist_blank)
                )
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Glide's into must be called on the main thread, so the fallback load is
                        // launched on Dispatchers.Main.
                        CoroutineScope(Dispatchers.Main).launch {
                            Glide.with(mContext)
                                .load(R.drawable.booklist_blank)
                                .transform(
                                    CenterCrop(),
                                    RoundedCorners(UiUtil.dpToPx(8))
                                )
                                .into(binding.imgView)
                        }

                        return false
                    }
                })
                .transform(
                    CenterCrop(),
                    RoundedCorners(UiUtil.dpToPx(9))
                )
                .into(binding.imgView)
        } else {
            // Clearing first cancels any request the recycled view still has pending. This stops a
            // late image for a previous item from overwriting the blank drawable.
            Glide.with(mContext).clear(binding.imgView)
            binding.imgView.setImageResource(R.drawable.booklist_blank)
        }

        binding.btnInfo.setOnClickListener {
            EventLogger.sendEventLog("click_recommend_select_${data.categories.category.categoryCode}_image")
            DialogRecommendInfo(mContext, data.categories).show()
        }

        binding.btnContent.setOnClickListener {
            EventLogger.sendEventLog("click_recommend_select_list_${data.categories.category.categoryCode}_text")

            DialogRecommendCatalogue(mContext, data.categories).show()
        }

        if(data.categories.recommendUser.isSelected){
            binding.imgStroke.visibility = View.VISIBLE
            binding.imgCheck.visibility = View.VISIBLE
        }else{
            binding.imgStroke.visibility = View.GONE
            binding.imgCheck.visibility = View.GONE
        }

        bindUserData(data.categories.recommendUser)

        // The five animators are built fresh on every bind and all act on imgCheck. They are an 80
        // ms fade-in, a 100 ms shrink from full to half size, and a 60 ms grow back to full size;
        // the row click puts them in sequence.
        val alpha = ObjectAnimator.ofFloat(binding.imgCheck, View.ALPHA, 0.0f, 1.0f).setDuration(80)
        val scaleX = ObjectAnimator.ofFloat(binding.imgCheck, View.SCALE_X, 0.5f, 1f).setDuration(60)
        val scaleY = ObjectAnimator.ofFloat(binding.imgCheck, View.SCALE_Y, 0.5f, 1f).setDuration(60)
        val scaleXMin = ObjectAnimator.ofFloat(binding.imgCheck, View.SCALE_X, 1f, 0.5f).setDuration(100)
        val scaleYMin = ObjectAnimator.ofFloat(binding.imgCheck, View.SCALE_Y, 1f, 0.5f).setDuration(100)

        // Selection is committed when the grow-back ends: the stroke appears, isSelected becomes
        // true and the view model adds the category. With the chain below, that happens about 240
        // ms after the tap (80 + 100 + 60).
        scaleX.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.imgStroke.visibility = View.VISIBLE

                data.categories.recommendUser.isSelected = true
                viewModel.clickAddRecommendUser(data.categories)
            }
        })

        // Deselecting is immediate: both marks are hidden, the flag is cleared and the view model
        // removes the category. Selecting only shows imgCheck and starts the animation, and the
        // state change waits for the end listener on scaleX.
        binding.root.setOnClickListener {
            if(data.categories.recommendUser.isSelected){
                binding.imgCheck.visibility = View.GONE
                binding.imgStroke.visibility = View.GONE

                data.categories.recommendUser.isSelected = false
                viewModel.clickRemoveRecommendUser(data.categories)
            }else{
                binding.imgCheck.visibility = View.VISIBLE

                val set = AnimatorSet()

                // Fade in, shrink, then grow back to full size
                set.play(alpha)
                // after() chains the steps: the shrink pair starts when alpha ends, and the grow
                // pair starts when scaleXMin ends.
                set.play(scaleXMin).with(scaleYMin).after(alpha)
                set.play(scaleX).with(scaleY).after(scaleXMin)

                val set1 = AnimatorSet()
                set1.play(set)
                set1.start()
            }
        }

        applyTheme()

        if(isLast){
            binding.root.setPadding(0,0,0,UiUtil.dpToPx(12))
        }else{
            binding.root.setPadding(0,0,0,0)
        }

        // The clicked view's own context supplies the tutorial string, and the view itself anchors
        // the snackbar.
        binding.fieldBadge.setOnClickListener { view ->
            val context = view.context
            SnackBarUtil.make(
                view,
                context.getString(R.string.txt_recommend_tutorial_badge_ment),
                80,
                R.drawable.icon_selector_recommend_info,
                lib.page.core.R.drawable.bg_snackbar_toast
            ).show()
        }
    }

    /**
     * The tint list is rebuilt from ThemeManager's current colors on every call, so a theme change
     * shows on the next bind. ColorStateList uses the first state set in array order that matches
     * the drawable's state.
     */
    fun applyTheme() {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf( -android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed)
        )
        val colors = intArrayOf(
            ThemeManager.appBarColor,
            ThemeManager.appBarColor,
            ThemeManager.appBarColor,
            ThemeManager.appBarSelColor
        )
        val colorList = ColorStateList(states, colors)

        binding.btnInfo.background.setTintList(colorList)
        binding.btnContent.background.setTintList(colorList)
    }

    /**
     * Sets every indicator on both branches, so a recycled row never keeps marks from the item it
     * showed before.
     */
    fun bindUserData(userData: RecommendUser) {
        if(userData.isSelected){
            binding.imgStroke.visibility = View.VISIBLE
            binding.imgCheck.visibility = View.VISIBLE
        }else{
            binding.imgStroke.visibility = View.GONE
            binding.imgCheck.visibility = View.GONE
        }

        // A badgeCount of 0 hides the badge. Any other count is shown followed by x; for example,
        // 3 shows "3x".
        if(userData.badgeCount == 0){
            binding.bgBadge.visibility = View.GONE
            binding.textBadge.visibility = View.GONE
        }else{
            binding.bgBadge.visibility = View.VISIBLE
            binding.textBadge.visibility = View.VISIBLE

            binding.textBadge.text = "${userData.badgeCount}x"
        }

        // isRunning takes precedence: when it is true only imgRunning shows, whatever bookMark
        // holds. Otherwise a bookMark of 0 hides the progress views, and a value such as 12 shows
        // as "12".
        if(userData.isRunning) {
            binding.imgRunning.visibility = View.VISIBLE
            binding.imgProgress.visibility = View.GONE
            binding.textProgress.visibility = View.GONE
        }else{
            binding.imgRunning.visibility = View.GONE
            if(userData.bookMark == 0){
                binding.imgProgress.visibility = View.GONE
                binding.textProgress.visibility = View.GONE
            }else{
                binding.imgProgress.visibility = View.VISIBLE
                binding.textProgress.visibility = View.VISIBLE
                binding.textProgress.text = userData.bookMark.toString()
            }
        }
    }
}
