/*
 * Shows one text recommendation card and handles its selection. bind picks the header layout from
 * viewType, fills the name and count, and wires the info and catalogue dialogs. It also toggles
 * selection on tap. Selection lives in data.categories.recommendUser.isSelected: it is changed
 * here and reported to BookDialogViewModel through clickAddRecommendUser or
 * clickRemoveRecommendUser. Removal is reported at once, but adding waits until the check image's
 * final grow step ends. bindUserData draws the stroke, check, badge and progress from a
 * RecommendUser, then calls applyTheme to tint the two buttons with ThemeManager colors.
 */
package lib.bible.popup.book

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.callalin.libbiblecommon.recommend.database.model.RecommendItem
import com.callalin.libbiblecommon.recommend.database.model.RecommendState
import com.callalin.libbiblecommon.recommend.database.model.RecommendUser

import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.databinding.LayoutRecommendItemTextBinding
import lib.bible.utils.UiUtil
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.SnackBarUtil

class TextNormalViewHolder(val binding: LayoutRecommendItemTextBinding, val viewType: Int) : RecyclerView.ViewHolder(binding.root) {


    /**
     * ColorStateList uses the first row of states that matches the view's current state, so the
     * order of these rows decides which color applies.
     */
    fun applyTheme() {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed)
        )

        val colors = intArrayOf(
            ThemeManager.getAppBarColor(),  // state_enabled
            ThemeManager.getAppBarColor(),  // state_disabled
            ThemeManager.getAppBarColor(),  // state_unchecked
            ThemeManager.getAppBarSelColor() // state_pressed
        )

        val colorStateList = ColorStateList(states, colors)

        binding.btnInfo.background.setTintList(colorStateList)
        binding.btnContent.background.setTintList(colorStateList)

    }

    fun bind(
        viewModel: BookDialogViewModel,
        data: RecommendItem,
        mContext: Context,
        isLast: Boolean = false
    ) {
        CLog.d("GLHEESI","viewtype ${viewType}    HEADER ${RecommendState.HEADER.ordinal} NORMAL ${RecommendState.NORMAL.ordinal}")
        // viewType is compared with the enum ordinals. HEADER shows the subject name and puts the
        // progress field 35dp down. NORMAL and HEADERPARTNER hide the header and use 4dp. Any
        // other viewType leaves both as the previous bind set them.
        if (viewType == RecommendState.HEADER.ordinal) {
            binding.textItemHeader.visibility = View.VISIBLE
            binding.textItemHeader.setText(data.subject.subjectName)
            val layoutParams =
                binding.fieldProgress.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, UiUtil.dpToPx(35), UiUtil.dpToPx(8), 0)

        } else if (viewType == RecommendState.NORMAL.ordinal || viewType == RecommendState.HEADERPARTNER.ordinal) {
            val layoutParams =
                binding.fieldProgress.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, UiUtil.dpToPx(4), UiUtil.dpToPx(8), 0)
            binding.textItemHeader.visibility = View.GONE
        }




        binding.textBook.text = data.categories.category.categoryName
        binding.textContentCount.text = "${mContext.getString(R.string.txt_dialog_random_count, data.categories.contentCount)}"
        binding.btnInfo.setOnClickListener {
            // The event name embeds the category code, so each category logs under its own name.
            // The catalogue button follows the same pattern with "list" added.
            EventLogger.sendEventLog("click_recommend_select_${data.categories.category.categoryCode}_text")
            DialogRecommendInfo(mContext, data.categories).show()
        }
        binding.btnContent.setOnClickListener {
            EventLogger.sendEventLog("click_recommend_select_list_${data.categories.category.categoryCode}_text")
            DialogRecommendCatalogue(mContext, data.categories).show()
        }



        // 뱃지, 진행선 UI처리
        bindUserData(data.categories.recommendUser)

        // The animators are created on each bind and captured by the click listener below, so they
        // always target this holder's imgCheck.
        val animator1 =
            ObjectAnimator.ofFloat(binding.imgCheck, View.ALPHA, 0.0f, 1.0f).setDuration(
                80
            )


        val animator2 = ObjectAnimator.ofFloat(binding.imgCheck, View.SCALE_X, 0.5f, 1.0f)
            .setDuration(60)
        val animator3 = ObjectAnimator.ofFloat(binding.imgCheck, View.SCALE_Y, 0.5f, 1.0f)
            .setDuration(60)
        val animator4 = ObjectAnimator.ofFloat(binding.imgCheck, View.SCALE_X, 1.0f, 0.5f)
            .setDuration(100)
        val animator5 = ObjectAnimator.ofFloat(binding.imgCheck, View.SCALE_Y, 1.0f, 0.5f)
            .setDuration(100)


        // Only the end of the X-axis grow step commits the selection. The stroke, the isSelected
        // flag and the view model call all come about 240ms after the tap.
        animator2.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.imgStroke.visibility = View.VISIBLE
                data.categories.recommendUser.isSelected = true
                viewModel.clickAddRecommendUser(data.categories)

            }
        })
        // A tap toggles on the current isSelected value. Deselecting hides the check and stroke
        // and notifies the view model at once. Selecting first shows the check and runs the
        // animation.
        binding.root.setOnClickListener {
            if (data.categories.recommendUser.isSelected) {
                binding.imgCheck.visibility = View.GONE
                binding.imgStroke.visibility = View.GONE
                data.categories.recommendUser.isSelected = false
                viewModel.clickRemoveRecommendUser(data.categories)
            } else {
                binding.imgCheck.visibility = View.VISIBLE
                // Fade in, shrink, then grow back to full size
                val set = AnimatorSet()
                set.play(animator1)
                set.play(animator4).with(animator5).after(animator1)
                set.play(animator2).with(animator3).after(animator4)

                val set2 = AnimatorSet()
                set2.play(set)

                set2.start()
            }
        }
        // Only the last card gets 12dp of bottom padding. The else branch resets it because this
        // holder may earlier have been bound as the last card.
        if (isLast) {
            binding.root.setPadding(0, 0, 0, UiUtil.dpToPx(12))
        } else {
            binding.root.setPadding(0, 0, 0, 0)
        }


    }

    fun bindUserData(userData: RecommendUser) {
        if (userData.isSelected) {
            binding.imgStroke.visibility = View.VISIBLE
            binding.imgCheck.visibility = View.VISIBLE
        } else {
            binding.imgStroke.visibility = View.GONE
            binding.imgCheck.visibility = View.GONE
        }


        // With no badge, the name drops 10dp to fill the space. Otherwise it sits at 0dp above the
        // badge, which shows the count, for example "3x".
        if (userData.badgeCount == 0) {
            binding.fieldBadge.visibility = View.GONE

            val layoutParams =
                binding.textBook.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(UiUtil.dpToPx(8), UiUtil.dpToPx(10), 0, 0)


        } else {
            val layoutParams =
                binding.textBook.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(UiUtil.dpToPx(8), 0, 0, 0)
            binding.fieldBadge.visibility = View.VISIBLE
            binding.textBadge.text = "${userData.badgeCount}x"

        }


        // While running, the running image replaces the progress display whatever the bookmark is.
        // When not running, a bookMark of 0 hides progress, and any other value is shown as a
        // number.
        if (userData.isRunning) {
            binding.imgRunning.visibility = View.VISIBLE
            binding.imgProgress.visibility = View.GONE
            binding.textProgress.visibility = View.GONE
        } else {
            binding.imgRunning.visibility = View.GONE
            if (userData.bookMark == 0) {
                binding.imgProgress.visibility = View.GONE
                binding.textProgress.visibility = View.GONE
            } else {
                binding.imgProgress.visibility = View.VISIBLE
                binding.textProgress.visibility = View.VISIBLE
                binding.textProgress.text = "${userData.bookMark}"
            }
        }
        // Tapping the badge shows an explanatory snackbar anchored to the badge view itself.
        binding.fieldBadge.setOnClickListener {
            SnackBarUtil.make(
                it,
                it.context.getString(R.string.txt_recommend_tutorial_badge_ment),
                Gravity.BOTTOM,
                R.drawable.icon_selector_recommend_info,
                lib.page.core.R.drawable.bg_snackbar_toast
            ).show()
        }
        // Tints are applied again on each bind, so the buttons follow whatever colors ThemeManager
        // returns at that moment.
        applyTheme()
    }
}
