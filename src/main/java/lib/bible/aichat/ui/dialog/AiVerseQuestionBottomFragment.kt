/*
 * Shows a bottom sheet that the user can't cancel by tapping outside it, lists paged questions for
 * a verse item, lets the user pick one and passes the picked item to a callback the caller
 * supplies. The caller builds it with newInstance, which stores the item in the arguments. The
 * view model is created lazily and gets those arguments through its factory; it supplies both the
 * paging stream and the current selection. onViewCreated sizes the sheet, binds a checkbox to a
 * shared preference and starts feeding pages to the adapter. Radio taps update the view model's
 * selection, and the enter button dismisses the sheet and forwards that selection.
 */
package lib.bible.aichat.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import lib.bible.aichat.data.PagingQuestionContentItem
import lib.bible.aichat.data.QuestionContentItem
import lib.bible.aichat.ui.adapter.PagingVerseQuestionAdapter
import lib.bible.aichat.util.AiVerseQuestionViewModelFactory
import lib.bible.databinding.DialogAiVerseQuestionBinding
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.BaseCoreBottomSheetDialog
import lib.page.core.util.EventLogger

class AiVerseQuestionBottomFragment : BaseCoreBottomSheetDialog() {
    companion object {
        const val SETTING_ON_AUTO_FADE_IN_QUESTION = "SETTING_ON_AUTO_FADE_IN_QUESTION"
        const val SETTING_ON_AUTO_FADE_IN_QUESTION_DEFAULT = true
        const val SETTING_ON_AUTO_FADE_IN_QUESTION_GUIDE = "SETTING_ON_AUTO_FADE_IN_QUESTION_GUIDE"
        /**
         * The item is stored under the key "QuestionContentItem", and
         * AiVerseQuestionViewModelFactory is given these arguments when the view model is created.
         */
        fun newInstance(questionContentItem: QuestionContentItem) = AiVerseQuestionBottomFragment()
            .apply {
                arguments =
                    Bundle().also { it.putParcelable("QuestionContentItem", questionContentItem) }
            }
    }


    /**
     * Stays null unless the caller sets it, and then pressing enter only closes the sheet.
     */
    var onSaveClick: ((QuestionContentItem) -> Unit)? = null
    fun setOnClickListener(onClick: ((QuestionContentItem) -> Unit)) {
        this.onSaveClick = onClick
    }

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    var _binding: DialogAiVerseQuestionBinding? = null

    /**
     * Throws if it is read before onCreateView has assigned _binding.
     */
    val binding get() = _binding!!

    internal val adapter by lazy {
        PagingVerseQuestionAdapter { onClickRadio(it) }
    }
    /**
     * Lazy, so the arguments are read on first use, which is after newInstance has set them.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            AiVerseQuestionViewModelFactory(this, arguments)
        )[AiVerseQuestionViewModel::class.java]
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogAiVerseQuestionBinding.inflate(inflater, container, false)

        // Together with setCancelable(false), neither an outside touch nor back dismisses the
        // sheet, so only the close and enter buttons do.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated, so this WRAP_CONTENT height replaces the MATCH_PARENT
        // height set in initDialog.
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.apply {
            this.background = null
            setBackgroundColor(Color.TRANSPARENT)
            val params = layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDialog()
        // When no value is stored yet, the default is true, so the box starts checked.
        binding.checkboxSetting.isChecked =
            SharedPreferenceManager.getBoolean(SETTING_ON_AUTO_FADE_IN_QUESTION, SETTING_ON_AUTO_FADE_IN_QUESTION_DEFAULT)
        binding.checkboxSetting.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferenceManager.putBoolean(SETTING_ON_AUTO_FADE_IN_QUESTION, isChecked)
            // Logs check_ai_verse_bottom_true or check_ai_verse_bottom_false, matching the new
            // state.
            EventLogger.sendEventLog("check_ai_verse_bottom_$isChecked")

        }
        settingRecyclerView()
        setOnClickListeners()
    }

    private fun initDialog() {
        // The !! makes this throw if the dialog has no design_bottom_sheet view.
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!.apply {
            this.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheetBehavior = BottomSheetBehavior.from(this)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

            // The fragment view's parent carries the behavior that limits the sheet height
            val parent = this@AiVerseQuestionBottomFragment.view?.parent as View
            val params = parent.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior as BottomSheetBehavior<View>
            // Caps the sheet at 90% of the screen height: for example, 2000 px gives (2000 ×
            // 0.9).toInt() = 1800 px.
            behavior.maxHeight =
                (this@AiVerseQuestionBottomFragment.resources.displayMetrics.heightPixels * 0.9).toInt()

            // With dragging turned off, the sheet stays in the expanded state set above.
            this@AiVerseQuestionBottomFragment.bottomSheetBehavior.isDraggable = false
        }
    }

    fun onClickRadio(tag: PagingQuestionContentItem.Content) {
        EventLogger.sendEventLog("check_ai_verse_bottom_list")
        viewModel.selectItem(tag)
    }

    private fun setOnClickListeners() {
        binding.btnClose.setOnClickListener {
            EventLogger.sendEventLog("click_ai_verse_bottom_close")
            dismissAllowingStateLoss()
        }
        binding.btnEnter.setOnClickListener {
            EventLogger.sendEventLog("check_ai_verse_bottom_enter")
            // The sheet is dismissed first, and the callback fires only when the view model has a
            // non-null selection.
            dismissAllowingStateLoss()
            viewModel.selectedItem?.let { onSaveClick?.invoke(it) }
        }
    }

    private fun settingRecyclerView() {
        binding.recycler.adapter = adapter

        // Tying collection to the view's lifecycle stops it when the view is destroyed, and each
        // page emission is handed to the adapter in turn.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingParseData.collect {
                adapter.submitData(it)
            }
        }
    }
}
