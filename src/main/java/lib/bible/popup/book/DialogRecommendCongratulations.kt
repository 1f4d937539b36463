/*
 * Shows a full-screen congratulations dialog for the category the view model marks as running,
 * with a medal animation that reveals its badge count, and a list of the user's selected
 * categories. On view creation it resets the view model's running index to 0 and calls
 * congratulationsAndNextRecommend. It then observes two LiveData streams: one sets the headline
 * and starts the animation, the other builds or refreshes the list adapter. Picking a list item or
 * pressing continue saves through insertRecommendUser in a coroutine, then calls onCategoryChange
 * and dismisses. The return text calls onClickReturn without saving; each nullable callback is
 * skipped when unset.
 */
package lib.bible.popup.book

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.callalin.libbiblecommon.recommend.database.model.CategoryUser
import com.callalin.libbiblecommon.recommend.repository.RecommendRepository
import kotlinx.coroutines.launch
import lib.bible.AppManager
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.databinding.DialogCongratulationsRecommendBinding
import lib.bible.utils.UiUtil
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.EventLogger

class DialogRecommendCongratulations: BaseCoreDialogFragment() {

    lateinit var binding: DialogCongratulationsRecommendBinding
    var onCategoryChange: ( ()-> Unit )? = null
    var onDismissListener: ( ()-> Unit )? = null
    var onClickReturn: ( ()-> Unit )? = null

    /**
     * Built on first access by calling the factory directly, using the repository for the database
     * name held in AppManager constants.
     */
    val viewModel: BookDialogViewModel by lazy {
        val repository = RecommendRepository.getOrCreateInstance(AppManager.constants.recommendDbName)
        BookViewModelFactory(repository).create(BookDialogViewModel::class.java)
    }

    /**
     * Created on the first userRecommendItems emission and reused for later ones; the
     * isInitialized check below decides which.
     */
    lateinit var mRecommendAdapter: RecommendAdapterCongratulations
    fun applyTheme() {
        binding.imgBackground.setColorFilter(ThemeManager.primaryColor)

        binding.fieldClose.setBackgroundResource(ThemeManager.primaryButtonBackground)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?  {
        binding = DialogCongratulationsRecommendBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Runs on every dismissal, including the dismiss calls made by the buttons and the list
     * callback below.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventLogger.sendEventLog("recommend_complete_dialog_show")
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.spotlight_box_background, null)))
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // The reset comes before the view model call; this index later serves as the adapter's
        // highlighted position, the scroll target and the value saved on continue.
        viewModel.runningIndex = 0
        viewModel.congratulationsAndNextRecommend()

        applyTheme()


        // Shared by the recommendItems observer, which writes it, and the animation listener,
        // which shows it; it stays 0 if no item is running.
        var currentGrade = 0


        viewModel.recommendItems.observe(this){ recommendItems ->

            recommendItems.forEach {
                // Only running items update the header; if several are running, the last one wins
                // and the animation is restarted for each.
                if(it.categories.recommendUser.isRunning){
                    val spannable = SpannableString(resources.getString(R.string.txt_recommend_congratulation_sub, it.categories.category.categoryName ))

                    val style = context?.getColor(R.color.dialog_select_recommend_category)?.let {
                        ForegroundColorSpan( it )
                    }

                    // The colour covers the first two characters plus the name length, e.g. a
                    // 5-character name colours indices 0 to 7; a null name colours just 2.
                    spannable.setSpan(style, 0, 2 + (it.categories.category.categoryName?.length ?: 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    currentGrade = it.categories.recommendUser.badgeCount
                    binding.textCategory.text = spannable
                    binding.lottieMedal.playAnimation()
                }
            }
        }

        viewModel.userRecommendItems.observe(this){ categoryUsers ->
            // 선택된 항목만 반환
            val response =  ArrayList<CategoryUser>()
            categoryUsers.forEach {
                if(it.recommendUser.isSelected)
                    response.add(it)
            }

            // The count reflects only the selected categories, not every emitted item.
            binding.textCount.text = resources.getString(R.string.txt_recommend_select_count, response.size)

            // Later emissions push the new list and current index into the existing adapter and
            // scroll to that index.
            if (::mRecommendAdapter.isInitialized){
                mRecommendAdapter.submitList(response, viewModel.runningIndex)
                binding.recyclerSelect.scrollToPosition(viewModel.runningIndex)
            } else {
                // A failed save is only printed; the category-change callback and dismissal still
                // run.
                mRecommendAdapter = RecommendAdapterCongratulations(viewModel, response, requireContext(), viewModel.runningIndex) {
                    EventLogger.sendEventLog("recommend_complete_dialog_select")
                    lifecycleScope.launch{
                        try{
                            viewModel.insertRecommendUser(it)
                        } catch (e: Exception){
                            e.printStackTrace()
                        }

                        onCategoryChange?.invoke()
                        dismiss()
                    }
                }
                binding.recyclerSelect.adapter = mRecommendAdapter
            }
        }

        binding.lottieMedal.addAnimatorUpdateListener {
            // The animated value is read as a progress fraction; past one third the badge appears,
            // and removing the listeners keeps this from repeating on later frames.
            if(it.animatedValue.toString().toFloat() > 0.3333f){
                binding.textBadge.text = "${currentGrade}x"
                binding.textBadge.visibility = View.VISIBLE
                UiUtil.showWithAnimation(binding.textBadge, 50)
                binding.lottieMedal.removeAllUpdateListeners()

            }
        }

        binding.fieldClose.setOnClickListener{
            EventLogger.sendEventLog("click_button_recommend_congrat_continue")
            lifecycleScope.launch{
                try{
                    // Saves the current running index rather than a list choice.
                    viewModel.insertRecommendUser(viewModel.runningIndex)
                } catch (e: Exception){
                    e.printStackTrace()
                }
                onCategoryChange?.invoke()
                dismiss()
            }

        }

        binding.textReturn.setOnClickListener {
            EventLogger.sendEventLog("click_button_recommend_congrat_reselect")
            onClickReturn?.invoke()

            dismiss()

        }
    }
}
