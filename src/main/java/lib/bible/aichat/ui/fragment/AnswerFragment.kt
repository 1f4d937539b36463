/*
 * Shows an AI answer in one of two layouts. The default layout has life, talk and pray sections,
 * related questions, interpretation buttons and a rating row; the delivery layout has three
 * application steps. onViewCreated picks the layout from the isFromDelivery argument, subscribes
 * to flows of the ChatViewmodel shared with the activity, starts the loading placeholders that
 * match currentAnserMode, and wires every button. New questions go through callSendDialog or
 * continueGetData, which reset the views inside the callback given to AiChatActivity.showNativeAd
 * and then either request a prompt or type stored content one character at a time. The answer can
 * be copied as text, or drawn with a header and logo footer into a bitmap for saving and sharing.
 */
package lib.bible.aichat.ui.fragment

import android.animation.Animator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import lib.bible.AppManager
import lib.bible.R
import lib.bible.aichat.AiChatActivity
import lib.bible.aichat.ChatViewmodel
import lib.bible.aichat.data.AnswerMode
import lib.bible.aichat.data.HistoryUserContent
import lib.bible.aichat.fragment.dialog.ContinueBottomFragment
import lib.bible.aichat.room.QuestionContent
import lib.bible.aichat.ui.adapter.InterpretationAdapter
import lib.bible.aichat.ui.adapter.QuestionAdapter
import lib.bible.aichat.ui.dialog.DialogAiSend
import lib.bible.aichat.user.QuestionUserContent
import lib.bible.aichat.util.MarginItemDecoration
import lib.bible.aichat.util.NetworkUtil
import lib.bible.data.user.EditedItems
import lib.bible.databinding.FragmentAiAnswerBinding
import lib.bible.pray.PrayActivity
import lib.bible.search.SearchActivity
import lib.bible.utils.Extensions
import lib.bible.utils.TagsHandler
import lib.bible.utils.textViewToPlainText
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.Extensitons.repeatOnStarted
import lib.page.core.util.ToastUtil2
import lib.page.core.util.ViewExtensions.onThrottleClick
import org.greenrobot.eventbus.EventBus

class AnswerFragment : Fragment() {
    companion object {
        /**
         * Argument key read in onViewCreated to choose the layout, and removed again by
         * continueGetData.
         */
        const val IS_FROM_DELIVERY = "isFromDelivery"

        /**
         * Builds the fragment with its two arguments. contentId defaults to -1, and the three save
         * buttons read it back with the same -1 default, so a missing id and the default look the
         * same to insertAiDeliveryContent.
         */
        fun newInstance(
            isFromDelivery: Boolean = false,
            aiPrayContentId: Int = -1
        ): AnswerFragment {
            return AnswerFragment().apply {
                arguments = bundleOf(
                    IS_FROM_DELIVERY to isFromDelivery,
                    "contentId" to aiPrayContentId
                )
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view.
     */
    var _binding: FragmentAiAnswerBinding? = null

    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     * Code that may run after the view is gone, such as scrollToTop, reads _binding instead.
     */
    val binding: FragmentAiAnswerBinding
        get() = _binding!!

    /**
     * Assigned in onCreateView. It must be set before either lazy adapter below is first touched,
     * because both are built from it or from its callbacks.
     */
    lateinit var viewModel: ChatViewmodel

    /**
     * Both adapters are created on first use, which is initRecyclerView during onViewCreated,
     * after viewModel has been assigned.
     */
    val recommendAdapter: QuestionAdapter by lazy { QuestionAdapter(viewModel, ::onClickPopularQuestion, false) }
    val interpretationAdapter: InterpretationAdapter by lazy { InterpretationAdapter(::requestInterpertation) }

    /**
     * Holds the coroutine that types a QuestionContent into the views. It is kept so a newer call
     * can cancel the older one; otherwise two answers would type into the same TextViews at once.
     */
    var localInpuJob: Job? = null

    /**
     * Lets only one TagsHandler.render call from this fragment run at a time, even when several
     * setTextWithTags calls overlap on the Default dispatcher.
     */
    private val _mutex = Mutex()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoping the ViewModel to the activity gives this fragment the same ChatViewmodel
        // instance as the activity's other fragments, so questions, history clicks and mode
        // changes made elsewhere arrive here.
        viewModel = ViewModelProvider(requireActivity()).get(ChatViewmodel::class.java)
        _binding = FragmentAiAnswerBinding.inflate(inflater)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CLog.d("JDOE_082", "answer destory")
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance stays on the back stack.
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, or no stored flag, this falls back to the default (non-delivery)
        // layout.
        val isDelivery = arguments?.getBoolean(IS_FROM_DELIVERY) ?: false
        settingAnswerMode(isDelivery)
        settingTitle()
        if (isDelivery) {
            // In delivery mode the delivery collectors are added on top of the regular ones below,
            // so both sets observe contentLevel.
            collectGptApiDataFromDelivery()
        }
        collectGptApiData()
        collectUiState(isDelivery)
        collectVerseData()
        initRecyclerView()
        // The placeholders depend on currentAnserMode as set by whoever opened this fragment.
        // Modes not listed, such as HISTORY, start with no loading animation.
        when (viewModel.currentAnserMode) {
            AnswerMode.CHAT -> {
                startLoading()
            }

            AnswerMode.AI_DELIVERY -> {
                startLoadingAiDelivery()
            }

            AnswerMode.VERSE -> {
                startLoading()
            }

            AnswerMode.VERSE_QUESTION -> {
                startLoading()
            }

            else -> {}
        }

        // clickListener also calls setEvaluateBtnClickListener, which resets the rating row to its
        // initial state for this view.
        clickListener()
        setClickListeners(isDelivery)
        observeRandomQuestion()
        observeLastQuestion()
        collectLocalQuestionData()
        collectHistoryItem()
        setUserQuestionShare()
        settingCheckAutoQuestion()
        observeUserPrivateSettings()
        observeAddDoneAiContent()
    }

    private fun collectGptApiData() {
        // The streamed text goes to the part its content level names, and each new level ends the
        // loading of its part.
        repeatOnStarted {
            viewModel.chat.collect(ApiDataCollector(this@AnswerFragment))
        }
        repeatOnStarted {
            viewModel.contentLevel.collect { GptApiDataLoadingCollector(this@AnswerFragment)(it) }
        }
    }

    private fun collectGptApiDataFromDelivery() {
        // The coloured application text goes to the step its content level names.
        repeatOnStarted {
            viewModel.chatContent.collect(DeliveryTextCollector(this@AnswerFragment))
        }
        repeatOnStarted {
            viewModel.contentLevel.collect { DeliveryLoadingHandler(this@AnswerFragment)(it) }
        }
    }

    internal fun settingAnswerMode(isDelivery: Boolean) {
        binding.aiAnswerDefault.visibility = if (isDelivery) View.GONE else View.VISIBLE
        binding.aiAnswerDelivery.visibility = if (isDelivery) View.VISIBLE else View.GONE
        binding.fieldInterpretation.visibility =
            if (isDelivery) View.GONE else View.VISIBLE
    }

    private fun settingTitle() {
        binding.howToApply1Title.text = getString(R.string.ai_delivery_how_to_apply_title, 1)
        binding.howToApply2Title.text = getString(R.string.ai_delivery_how_to_apply_title, 2)
        binding.howToApply3Title.text = getString(R.string.ai_delivery_how_to_apply_title, 3)
        binding.originalDelivery.paintFlags =
            binding.originalDelivery.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }


    private fun collectUiState(isDelivery: Boolean) {
        repeatOnStarted {
            // LOADING clears the answer; END stores it and offers to continue.
            viewModel.uiState.collectLatest {
                UiStateHandler(this@AnswerFragment, isDelivery).handle(it)
            }
        }
    }

    private fun collectVerseData() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.mCurrentBookItemList.collectLatest { }
        }
    }

    private fun collectLocalQuestionData() {
        repeatOnStarted {
            // collectLatest cancels a still-running handler for the previous local question when a
            // new one arrives.
            viewModel.clickLocalQuestionEvent.collectLatest { data ->
                LocalQuestionCollector(this@AnswerFragment)(data)
            }
        }
    }

    private fun collectHistoryItem() {
        repeatOnStarted {
            // Because applyAiDelivery suspends while tags render, collectLatest lets a newer
            // history click cancel an older one that is still being applied.
            viewModel.clickHistoryEvent.collectLatest { item ->
                inputDbData(item)
            }
        }
    }

    fun initRecyclerView() {
        binding.recyclerRecommend.adapter = recommendAdapter
        binding.recyclerRecommend.addItemDecoration(MarginItemDecoration(10))
        binding.recyclerInterpertation.adapter = interpretationAdapter
        // Wraps the interpretation keywords into rows, left to right, each row starting at the
        // left edge and items aligned to the top.
        val manager = FlexboxLayoutManager(requireContext())
        manager.flexWrap = FlexWrap.WRAP
        manager.flexDirection = FlexDirection.ROW
        manager.justifyContent = JustifyContent.FLEX_START
        manager.alignItems = AlignItems.FLEX_START
        binding.recyclerInterpertation.layoutManager = manager
        // Verse is the preselected interpretation tab, so the verse keyword list and verse
        // description show first.
        initInterpretationBtns(binding.btnVerse)
    }

    fun clickListener() {
        // Back and close are hidden before drawing and made visible again inside
        // getBitmapFromView, so they never appear in the image, which is then saved or shared. The
        // button stays disabled until the capture ends.
        binding.btnPrayDownload.onThrottleClick { v ->
            lifecycleScope.launch(Dispatchers.Main) {
                v.isEnabled = false
                DownloadImageTask1(this@AnswerFragment, v).run()
                v.isEnabled = true
            }
        }

        binding.btnPrayDownloadDelivery.onThrottleClick { v ->
            lifecycleScope.launch(Dispatchers.Main) {
                v.isEnabled = false
                DownloadImageTask2(this@AnswerFragment, v).run()
                v.isEnabled = true
            }
        }

        binding.btnPrayShare.onThrottleClick { v ->
            lifecycleScope.launch(Dispatchers.Main) {
                v.isEnabled = false
                ShareImageTask3(this@AnswerFragment, v).run()
                v.isEnabled = true
            }
        }

        binding.btnPrayShareDelivery.onThrottleClick { v ->
            lifecycleScope.launch(Dispatchers.Main) {
                v.isEnabled = false
                ShareImageTask4(this@AnswerFragment, v).run()
                v.isEnabled = true
            }
        }


        // REORDER_TO_FRONT brings an existing SearchActivity forward instead of stacking a new
        // one.
        binding.btnSearch.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_search")
            val intent = Intent(activity, SearchActivity::class.java).apply {
                putExtra("bible", AppManager.getBibleSet().getBibleId())
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
            startActivity(intent)
        }

        binding.editOpinion.setOnClickListener {
            EventLogger.sendEventLog("click_gpt_edit_opinion")
        }

        binding.btnUserOpinion.onThrottleClick {
            // Only sends when the opinion box is showing and has text. After sending, the box is
            // swapped for the done state, so a second send needs the rating row to be reset first.
            if (binding.fieldEvalutateOpinon.visibility == View.VISIBLE &&
                binding.editOpinion.text.isNotEmpty()
            ) {
                EventLogger.sendEventLog("click_gpt_send_opinion")
                viewModel.clickEvaluateQuestion(binding.editOpinion.text.toString())
                binding.fieldEvalutateOpinon.visibility = View.GONE
                binding.fieldEvalutateDone.visibility = View.VISIBLE
                hideKeyboardFrom(requireContext(), binding.editOpinion)
            }
        }

        binding.btnBack.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_answer_back")
            setBackPressed()
        }

        binding.btnReturnQuestion.onThrottleClick {
            EventLogger.sendEventLog("click_return_question")
            (activity as AiChatActivity).callQuestionFragmet(this)
        }

        binding.btnRefresh.onThrottleClick {
            viewModel.getRandomQuestion(listOf(1))
        }

        binding.btnClose.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_answer_close")
            // Finishes the host activity. When it was the task's root, AppManager.launchLockMode
            // is then called with it.
            activity?.let {
                it.finish()
                if (it.isTaskRoot) {
                    AppManager.launchLockMode(it)
                }
            }
        }

        binding.fieldRelation1.onThrottleClick {
            clickRelationText(binding.textRelation1)
        }

        binding.fieldRelation2.onThrottleClick {
            clickRelationText(binding.textRelation2)
        }

        binding.fieldRelation3.onThrottleClick {
            clickRelationText(binding.textRelation3)
        }

        binding.btnPrayCopy.onThrottleClick {
            copyGPTText(false)
        }

        binding.btnPrayCopyDelivery.onThrottleClick {
            copyGPTText(true)
        }

        // Pressing the second or third related-question row hides the divider line above it.
        // Returning false leaves the event unconsumed, so the throttled click on the same field
        // still fires.
        binding.fieldRelation2.setOnTouchListener { _, event ->
            setLineVisible(event, binding.lineRelation1)
            false
        }


        binding.fieldRelation3.setOnTouchListener { _, event ->
            setLineVisible(event, binding.lineRelation2)
            false
        }

        setEvaluateBtnClickListener()
        setInterpretationBtnClickListener()

        // Only acts while the continue field is visible; a chosen question from the bottom sheet
        // is handed to continueGetData when the sheet is dismissed.
        binding.fieldContinue.onThrottleClick {
            if (binding.fieldContinue.visibility == View.VISIBLE) {
                EventLogger.sendEventLog("click_ai_btn_continue")
                val bottom = ContinueBottomFragment.newInstance().apply {
                    this.setDismissListener { question -> continueGetData(question) }
                }
                // commitAllowingStateLoss lets the sheet be added even if the activity state has
                // already been saved, at the cost of that transaction not being restored.
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(bottom, "ContinueBottomFragment")
                    .commitAllowingStateLoss()
            }
        }

        binding.fieldHistory.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_history")
            (activity as AiChatActivity).callHistroyFragment(null, false)
        }

        binding.fieldAiDeliveryHistory.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_history_apply")
            (activity as AiChatActivity).callHistroyFragment(null, true)
        }
    }

    private fun setClickListeners(isFromDelivery: Boolean) {
        // Each save button is a no-op while its step text is blank. Otherwise it stores the step's
        // plain text with its step number (1, 2 or 3) and the contentId argument.
        binding.howToApply1Save.onThrottleClick {
            if (binding.howToApply1Success.text.isBlank()) return@onThrottleClick
            viewModel.insertAiDeliveryContent(
                textViewToPlainText(binding.howToApply1Success),
                1,
                arguments?.getInt("contentId", -1) ?: -1
            )
        }

        binding.howToApply2Save.onThrottleClick {
            if (binding.howToApply2Success.text.isBlank()) return@onThrottleClick
            viewModel.insertAiDeliveryContent(
                textViewToPlainText(binding.howToApply2Success),
                2,
                arguments?.getInt("contentId", -1) ?: -1
            )
        }

        binding.howToApply3Save.onThrottleClick {
            if (binding.howToApply3Success.text.isBlank()) return@onThrottleClick
            viewModel.insertAiDeliveryContent(
                textViewToPlainText(binding.howToApply3Success),
                3,
                arguments?.getInt("contentId", -1) ?: -1
            )
        }

        // The profile screen opens in its delivery form when this fragment came from delivery or
        // is showing an AI delivery history item.
        binding.additionalInfo.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_answer_personal_setting")
            val currentActivity = activity
            if (currentActivity is AiChatActivity) {
                currentActivity.callProfileFragment(
                    null,
                    isFromDelivery || viewModel.currentAnserMode == AnswerMode.AI_DELIVERY_HISTORY
                )
            }
        }

        // edit and howToApplyClose swap between the two continue panels, so exactly one of
        // fieldContinueDeliveryEdit and fieldContinueDeliveryDefault is visible after either tap.
        binding.edit.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_btn_delivery_continue")
            binding.fieldContinueDeliveryEdit.visibility = View.VISIBLE
            binding.fieldContinueDeliveryDefault.visibility = View.GONE
        }

        binding.howToApplyClose.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_btn_delivery_continue_close")
            binding.fieldContinueDeliveryEdit.visibility = View.GONE
            binding.fieldContinueDeliveryDefault.visibility = View.VISIBLE
        }

        // Same flow as fieldContinue: opens ContinueBottomFragment and routes the chosen question
        // to continueGetData.
        binding.textView3.onThrottleClick {
            if (binding.textView3.visibility == View.VISIBLE) {
                EventLogger.sendEventLog("click_ai_btn_continue")
                val bottom = ContinueBottomFragment.newInstance().apply {
                    this.setDismissListener { question -> continueGetData(question) }
                }
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(bottom, "ContinueBottomFragment")
                    .commitAllowingStateLoss()
            }
        }

        // Posts FinishPrayActivity on the default EventBus before finishing this activity, so a
        // subscribed PrayActivity receives it in the same step.
        binding.complete.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_btn_delivery_done")
            EventBus.getDefault().post(PrayActivity.FinishPrayActivity)
            activity?.finish()
        }

        binding.originalDelivery.onThrottleClick {
            val intent = Intent(requireContext(), PrayActivity::class.java)
            intent.putExtra("isTempAiShow", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
        }

        // Clears the default answer views and asks again with the current lastRequestQuestion
        // value.
        binding.newAdditionalInfo.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_btn_refresh_answer")
            lifecycleScope.launch {
                clearGptText()
                viewModel.requestChatPrompt(viewModel.lastRequestQuestion.value)
            }
        }
    }

    /**
     * Checks the network before anything else, so offline taps show a toast even on empty rows. A
     * row with text is sent as a CHAT question with its first letter capitalized.
     */
    private fun clickRelationText(target: TextView) {
        if (!NetworkUtil.checkNetworkEnable(requireContext())) {
            ToastUtil2.message(R.string.send_report_error, Toast.LENGTH_SHORT)
            return
        }
        if (target.text.isEmpty()) {
            return
        }
        callSendDialog(
            Extensions.capitalizeFirst(target.text.toString()),
            AnswerMode.CHAT
        )
    }

    /**
     * Shows DialogAiSend for the question. Everything after the user presses send runs inside the
     * callback given to showNativeAd. When data is given, its stored content is typed out locally
     * instead of a prompt being requested.
     */
    private fun callSendDialog(question: String, mode: AnswerMode, data: QuestionContent? = null) {
        activity?.supportFragmentManager?.let { fragmentManager ->
            DialogAiSend.newInstance(question, mode).apply {
                onClickSend = { question, answerMode ->
                    (this@AnswerFragment.activity as AiChatActivity).showNativeAd(
                        adAction = AiChatActivity.adACtion,
                        rawId = R.raw.delivery_pray,
                        isCanCancel = true
                    ) {
                        (this@AnswerFragment.activity as AiChatActivity).preloadMultiAd(
                            AiChatActivity.adACtion,
                            R.raw.delivery_pray
                        )
                        // Runs in the view lifecycle scope so the work is cancelled if the view is
                        // destroyed first.
                        this@AnswerFragment.viewLifecycleOwner.lifecycleScope.launch {
                            // The mode must be set before startLoading, because startLoading reads
                            // currentAnserMode to decide whether the talk and pray placeholders
                            // appear. settingAnswerMode(false) switches back to the default layout
                            // even when the screen was in delivery mode.
                            viewModel.currentAnserMode = answerMode
                            settingAnswerMode(false)
                            scrollToTop()
                            setEvaluateBtnClickListener()
                            clearGptText()
                            startLoading()
                            if (data != null) {
                                inputDbData(data)
                            } else {
                                viewModel.requestChatPrompt(question)
                            }
                        }
                    }
                }
            }.show(fragmentManager, "DialogAiSend")
        }
    }

    /**
     * Asks a follow-up question in the default layout. It does not clear the current texts the way
     * callSendDialog does; clickContinueQuestion is called on the view model before
     * requestChatPrompt.
     */
    internal fun continueGetData(question: String) {
        (activity as AiChatActivity).showNativeAd(
            adAction = AiChatActivity.adACtion,
            rawId = R.raw.delivery_pray,
            isCanCancel = true
        ) {
            (activity as AiChatActivity).preloadMultiAd(
                AiChatActivity.adACtion,
                R.raw.delivery_pray
            )
            // Removing the flag means a later onViewCreated for this fragment reads false and
            // builds the default layout.
            arguments?.remove(IS_FROM_DELIVERY)
            settingAnswerMode(false)
            scrollToTop()
            setEvaluateBtnClickListener()
            viewModel.clickContinueQuestion(question)
            viewModel.requestChatPrompt(question)
        }
    }

    /**
     * Popular questions carry stored answers, so LOCAL mode and the data object make
     * callSendDialog type them out instead of calling the API. A null question is shown as an
     * empty string.
     */
    internal fun onClickPopularQuestion(data: QuestionContent) {
        EventLogger.sendEventLog("click_gpt_popular_in_answer")
        callSendDialog(data.question ?: "", AnswerMode.LOCAL, data)
    }

    /**
     * lastClickType is stored before the question is built. The selected tab decides the wording,
     * filled into the main_ai_question template with the keyword and a reference.
     */
    internal fun requestInterpertation(keyword: String, pos: Int) {
        viewModel.lastClickType = keyword
        // Book tab: the reference is the first item's title. Chapter tab: the title plus the
        // formatted chapter, or a null question when the list is empty, which becomes "" below.
        val question: String? = if (binding.btnBook.isSelected) {
            resources.getString(
                R.string.main_ai_question,
                keyword,
                viewModel.mCurrentBookItemList.value.firstOrNull()?.title
            )
        } else if (binding.btnChapter.isSelected) {
            viewModel.mCurrentBookItemList.value.firstOrNull()?.let { item ->
                resources.getString(
                    R.string.main_ai_question,
                    keyword,
                    item.title + " " +
                            resources.getString(R.string.main_ai_chapter, item.chapter.toString())
                )
            }
        } else {
            // For a range selection the reference spans first to last item, e.g. three items
            // Genesis 1:1 to 1:3 give "Genesis 1:1 ~ Genesis 1:3". A single item gives just
            // "Genesis 1:1".
            if (viewModel.currentType == EditedItems.Type.getRangeType()) {
                val list = viewModel.mCurrentBookItemList.value
                var range =
                    "${list.firstOrNull()?.title} ${list.firstOrNull()?.chapter}:${list.firstOrNull()?.verse}"
                if (list.size > 1) {
                    range += " ~ ${list.lastOrNull()?.title} ${list.lastOrNull()?.chapter}:${list.lastOrNull()?.verse}"
                }
                resources.getString(R.string.main_ai_question, keyword, range)
            } else {
                viewModel.getLastQuestionMent(keyword, resources.getString(R.string.main_ai_question))
            }
        }
        val buttonType = if (binding.btnBook.isSelected) {
            "book"
        } else if (binding.btnChapter.isSelected) {
            "chapter"
        } else {
            "verse"
        }
        // Logged name combines the tab and the keyword position, e.g. the chapter tab at position
        // 2 logs "gpt_answer_chapter_2".
        EventLogger.sendEventLog("gpt_answer_" + buttonType + "_" + pos)
        callSendDialog(question ?: "", AnswerMode.VERSE)
    }

    /**
     * Builds the clipboard text as header lines starting with a bullet followed by their body. The
     * question is always included; answer sections are included only when non-empty, and the
     * delivery flag chooses the three application steps instead of life, talk and pray.
     */
    private fun copyGPTText(isFromDelivery: Boolean) {
        EventLogger.sendEventLog("click_gpt_copy_text")
        val builder = StringBuilder("")
        builder.append("\u25cf" + resources.getString(R.string.question_edit_title) + "\n")
        builder.append("${binding.textQuestion.text}\n")
        if (isFromDelivery) {
            if (binding.howToApply1Success.text.isNotEmpty()) {
                builder.append("\u25cf" + getString(R.string.ai_delivery_how_to_apply_title, 1) + "\n")
                builder.append("${binding.howToApply1Success.text}\n")
            }
            if (binding.howToApply2Success.text.isNotEmpty()) {
                builder.append("\u25cf" + getString(R.string.ai_delivery_how_to_apply_title, 2) + "\n")
                builder.append("${binding.howToApply2Success.text}\n")
            }
            if (binding.howToApply3Success.text.isNotEmpty()) {
                builder.append("\u25cf" + getString(R.string.ai_delivery_how_to_apply_title, 3) + "\n")
                builder.append("${binding.howToApply3Success.text}\n")
            }
        } else {
            if (binding.textLife.text.isNotEmpty()) {
                builder.append("\u25cf" + resources.getString(R.string.answer_life_header) + "\n")
                builder.append("${binding.textLife.text}\n")
            }
            if (binding.textTalk.text.isNotEmpty()) {
                builder.append("\u25cf" + resources.getString(R.string.answer_talk_header) + "\n")
                builder.append("${binding.textTalk.text}\n")
            }
            if (binding.textPray.text.isNotEmpty()) {
                builder.append("\u25cf" + resources.getString(R.string.answer_pray_header) + "\n")
                builder.append("${binding.textPray.text}\n")
            }
        }
        // The related-question block is appended even when its rows are empty, and a fixed closing
        // line from str_ai_text_copy ends the text.
        val copied = builder.append("\u25cf" + resources.getString(R.string.answer_reletion_question) + "\n")
            .append("${binding.textRelation1.text}\n")
            .append("${binding.textRelation2.text}\n")
            .append("${binding.textRelation3.text}\n")
            .append(resources.getString(R.string.str_ai_text_copy) + "\n")
        // The toast is shown before setPrimaryClip runs.
        val manager = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val data = ClipData.newPlainText("copy", copied.toString())
        Toast.makeText(activity, resources.getString(R.string.complete_copy), Toast.LENGTH_SHORT).show()
        manager.setPrimaryClip(data)
    }

    // 상단 영역과 답변 영역, 하단 로고 영역을 하나의 이미지로 합침
    internal suspend fun getBitmapFromView(isDelivery: Boolean): Bitmap {
        // The deferred is completed just before the await at the end, so the await returns at once
        // with the composed bitmap.
        val deferred = CompletableDeferred<Bitmap>()
        val logo = BitmapFactory.decodeResource(resources, R.drawable.share_app_intro)
        val target: View = if (isDelivery) {
            binding.aiAnswerDelivery
        } else {
            binding.fieldShareDownloadRegion
        }
        val config = Bitmap.Config.ARGB_8888
        // The content bitmap holds topField above the target, e.g. a 1080x2000 target under a 200
        // px top field gives a 1080x2200 bitmap.
        val contentBitmap = Bitmap.createBitmap(
            target.width,
            target.height + binding.topField.height,
            config
        )
        val contentCanvas = Canvas(contentBitmap)
        contentCanvas.drawColor(Color.parseColor("#241d4e"))
        binding.topField.draw(contentCanvas)
        // The shift puts the target directly under topField instead of drawing over it.
        contentCanvas.translate(0.0f, binding.topField.height.toFloat())
        target.draw(contentCanvas)

        // The footer is the logo height plus 60 px. For a 300x100 logo on a 1080 px wide target it
        // is 1080x160, with the logo drawn 30 px from the right and top edges at x = 1080 - 300 -
        // 30 = 750.
        val footerBitmap = Bitmap.createBitmap(target.width, logo.height + 60, config)
        val footerCanvas = Canvas(footerBitmap)
        footerCanvas.drawColor(Color.parseColor("#D7D6FF"))
        footerCanvas.drawBitmap(logo, (target.width - logo.width - 30).toFloat(), 30.0f, null)

        // Runs after the header and target are already drawn into contentBitmap, so restoring back
        // and close here does not put them into the image.
        lifecycleScope.launch(Dispatchers.Main) {
            goneViewForScreen(false)
        }

        // With the numbers above the result is 1080 x (2000 + 200 + 160) = 2360 px, and the footer
        // is drawn starting at y = 2200.
        val resultBitmap = Bitmap.createBitmap(
            target.width,
            target.height + binding.topField.height + footerBitmap.height,
            config
        )
        val resultCanvas = Canvas(resultBitmap)
        resultCanvas.drawBitmap(contentBitmap, 0.0f, 0.0f, null)
        resultCanvas.drawBitmap(
            footerBitmap,
            0.0f,
            (target.height + binding.topField.height).toFloat(),
            null
        )
        deferred.complete(resultBitmap)
        return deferred.await()
    }

    /**
     * With ok true, back and close are hidden and a capture is started; with ok false they are
     * shown again and null is returned without capturing.
     */
    internal suspend fun goneViewForScreen(ok: Boolean): Bitmap? {
        if (ok) {
            // INVISIBLE keeps the buttons' space in the layout, so the rest of the screen does not
            // shift while they are hidden.
            binding.btnBack.visibility = View.INVISIBLE
            binding.btnClose.visibility = View.INVISIBLE
        } else {
            binding.btnBack.visibility = View.VISIBLE
            binding.btnClose.visibility = View.VISIBLE
        }
        val deferred = CompletableDeferred<Bitmap?>()
        // The false branch completes the deferred at once, so the await below does not wait.
        if (!ok) {
            deferred.complete(null)
        } else {
            // When ok is true, the answer image is drawn (the delivery layout for a delivery
            // answer), and back and close are shown again. When ok is false, null is returned.
            ScreenCapture(deferred, this).capture()
        }
        return deferred.await()
    }

    /**
     * Clears only the default-layout answer and related-question texts; the question and the three
     * delivery step texts keep their values.
     */
    internal fun clearGptText() {
        CLog.d("JDOE_082", "clearGptText call")
        binding.textLife.text = ""
        binding.textTalk.text = ""
        binding.textPray.text = ""
        binding.textRelation1.text = ""
        binding.textRelation2.text = ""
        binding.textRelation3.text = ""
        // The continue field fades out here and only returns through setContinueVisible or a state
        // handler.
        Extensions.fadeOut(binding.fieldContinue, 200L)
    }

    private fun hideKeyboardFrom(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * All three tabs share one handler that rebuilds the keyword list and description for the
     * tapped tab.
     */
    private fun setInterpretationBtnClickListener() {
        binding.btnBook.onThrottleClick {
            initInterpretationBtns(it)
        }

        binding.btnVerse.onThrottleClick {
            initInterpretationBtns(it)
        }

        binding.btnChapter.onThrottleClick {
            initInterpretationBtns(it)
        }

    }

    /**
     * All three tabs are deselected first so only the tapped one ends up selected. When the verse
     * list is empty, only the selection changes and the keywords and description stay as they
     * were.
     */
    private fun initInterpretationBtns(target: View) {
        binding.btnBook.isSelected = false
        binding.btnChapter.isSelected = false
        binding.btnVerse.isSelected = false
        val firstItem = viewModel.mCurrentBookItemList.value.firstOrNull()
        if (firstItem != null) {
            // Book and chapter tabs use the same book keyword array and differ only in the
            // description.
            if (target == binding.btnBook) {
                interpretationAdapter.submitList(
                    resources.getStringArray(R.array.array_ai_interpretation_book)
                )
                binding.textInterpretationDes.text = firstItem.title
            } else if (target == binding.btnChapter) {
                interpretationAdapter.submitList(
                    resources.getStringArray(R.array.array_ai_interpretation_book)
                )
                binding.textInterpretationDes.text = firstItem.title +
                        " " +
                        resources.getString(R.string.main_ai_chapter, firstItem.chapter.toString())
            } else {
                interpretationAdapter.submitList(
                    resources.getStringArray(R.array.array_ai_interpretation_verse)
                )
                // One verse shows "title chapter:verse". Several verses show a first-to-last range
                // for range selections, otherwise the text from AiChatActivity.getQuestionMent for
                // the first item.
                if (viewModel.mCurrentBookItemList.value.size == 1) {
                    binding.textInterpretationDes.text =
                        "${firstItem.title} ${firstItem.chapter}:${firstItem.verse}"
                } else {
                    if (viewModel.currentType == EditedItems.Type.getRangeType()) {
                        val lastItem = viewModel.mCurrentBookItemList.value.lastOrNull()
                        lastItem?.let {
                            binding.textInterpretationDes.text =
                                "${firstItem.title} ${firstItem.chapter}:${firstItem.verse} ~ ${lastItem.title} ${lastItem.chapter}:${lastItem.verse}"
                        }
                    } else {
                        binding.textInterpretationDes.text =
                            (activity as AiChatActivity).getQuestionMent(firstItem)
                    }
                }
            }
        }

        // Set after the reset above, so the tapped tab stays selected even when the list is empty.
        target.isSelected = true

    }

    private fun observeRandomQuestion() {
        repeatOnStarted {
            viewModel.randomQuestion.collectLatest { showRandomQuestion(it) }
        }
    }

    private fun observeLastQuestion() {
        repeatOnStarted {
            viewModel.lastRequestQuestion.collectLatest {
                binding.textQuestion.text = it
            }
        }
    }

    private fun observeUserPrivateSettings() {
        // The profile summary follows the profile settings while the view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            observeUserSettings(viewLifecycleOwner)
        }
    }

    /**
     * Fills the answer from a history entry; a null item or null data does nothing. Type 1 is
     * shown in the delivery step views, any other type in the life, talk and pray views.
     */
    internal suspend fun inputDbData(item: HistoryUserContent?) {
        item ?: return
        val data = item.data ?: return
        if (data.type == 1) {
            applyAiDelivery(data)
        } else {
            applyNormalDelivery(data)
        }
        // Delivery entries always show the continue field; other types show it only when the entry
        // allows continuing.
        if (data.type != 1) {
            setContinueVisible(item.canContinueQuestion)
        } else {
            setContinueVisible(true)
        }
    }

    /**
     * The three steps render their tags before the question and relations are set. The view model
     * is then asked about each step with its number, empty text standing in for a null step.
     */
    private suspend fun applyAiDelivery(d: QuestionUserContent) {
        setTextWithTags(binding.howToApply1Success, d.content1)
        setTextWithTags(binding.howToApply2Success, d.content2)
        setTextWithTags(binding.howToApply3Success, d.content3)
        setRelations(d.relevant_question1, d.relevant_question2, d.relevant_question3)
        setQuestionText(d.question)
        binding.fieldContinue.visibility = View.GONE
        // applyAiDelivery hides fieldContinue here, but inputDbData then calls
        // setContinueVisible(true) for type 1, so the field ends up visible.
        viewModel.checkAlreadyInserted(d.content1 ?: "", 1)
        viewModel.checkAlreadyInserted(d.content2 ?: "", 2)
        viewModel.checkAlreadyInserted(d.content3 ?: "", 3)
    }

    /**
     * History text is set in one go instead of typed, so every placeholder is hidden first and
     * textRelation1 is shown straight away.
     */
    private fun applyNormalDelivery(d: QuestionUserContent) {
        binding.fieldLoadingPray.visibility = View.GONE
        binding.fieldLoadingLife.visibility = View.GONE
        binding.fieldLoadingTalk.visibility = View.GONE
        binding.lottieLoadingReleation.visibility = View.GONE
        binding.textRelation1.visibility = View.VISIBLE
        setQuestionText(d.question)
        binding.textLife.text = d.content1
        // The talk and pray blocks, with their headers and lines, are shown only when either part
        // has text, so a life-only answer shows a single section.
        val hasTalkOrPray = !d.content2.isNullOrEmpty() || !d.content3.isNullOrEmpty()
        setLifeTalkBlocksVisible(hasTalkOrPray)
        if (hasTalkOrPray) {
            binding.textTalk.text = d.content2
            binding.textPray.text = d.content3
        }
        setRelations(d.relevant_question1, d.relevant_question2, d.relevant_question3)
        // Adds the entry to the view model's assistant list, as the QuestionContent path does at
        // its end.
        viewModel.addAssistantList(d)
    }

    /**
     * Copies only the question, the three contents and the three related questions; other fields
     * of QuestionContent are not carried over.
     */
    internal fun questionContentToQuestionUserContent(target: QuestionContent): QuestionUserContent {
        return QuestionUserContent(
            question = target.question,
            content1 = target.content1,
            content2 = target.content2,
            content3 = target.content3,
            relevant_question1 = target.relevant_question1,
            relevant_question2 = target.relevant_question2,
            relevant_question3 = target.relevant_question3
        )
    }

    /**
     * Types a stored answer into the default layout. The question appears first, then each section
     * in order, and the related questions fade in at the end.
     */
    internal suspend fun inputDbData(data: QuestionContent) {
        // Cancelling first stops an earlier typing run half way, so its text cannot interleave
        // with the new one.
        localInpuJob?.cancel()
        localInpuJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            CLog.d("JDOE_082", "inputLocalData $data")
            val list = (data.question ?: "").toCharArray()
            val sb = StringBuilder("")
            // Same mode list as startLoading: VERSE, VERSE_QUESTION and RECOMMEND show only the
            // life section, every other mode shows life, talk and pray placeholders.
            if (viewModel.currentAnserMode !in listOf(AnswerMode.VERSE, AnswerMode.VERSE_QUESTION, AnswerMode.RECOMMEND)) {
                binding.fieldLoadingPray.visibility = View.VISIBLE
                binding.fieldLoadingTalk.visibility = View.VISIBLE
                binding.fieldLoadingLife.visibility = View.VISIBLE
                binding.lineLife.visibility = View.VISIBLE
                binding.lineTalk.visibility = View.VISIBLE
                binding.fieldPrayHeader.visibility = View.VISIBLE
                binding.fieldTalkHeader.visibility = View.VISIBLE
                binding.lottieLoadingLife.playAnimation()
                binding.lottieLoadingPray.playAnimation()
                binding.lottieLoadingTalk.playAnimation()
            } else {
                binding.lineLife.visibility = View.GONE
                binding.lineTalk.visibility = View.GONE
                binding.fieldPrayHeader.visibility = View.GONE
                binding.fieldTalkHeader.visibility = View.GONE
                binding.fieldLoadingPray.visibility = View.GONE
                binding.fieldLoadingTalk.visibility = View.GONE
                binding.lottieLoadingLife.playAnimation()
            }
            binding.lottieLoadingReleation.visibility = View.VISIBLE
            binding.lottieLoadingReleation.playAnimation()
            binding.fieldContinue.visibility = View.GONE
            binding.textRelation1.visibility = View.GONE
            // Each character updates both question views, then waits 5 ms; after the wait the loop
            // continues on Main. A 40-character question takes at least about 200 ms.
            for (c in list) {
                sb.append(c)
                binding.textQuestionDelivery.text = sb
                binding.textQuestion.text = sb
                withContext(Dispatchers.IO) {
                    delay(5L)
                }
            }
            // Short pause between the question and the first answer section.
            delay(100L)
            inputString(
                data.content1,
                binding.textLife,
                binding.fieldLoadingLife,
                binding.lottieLoadingLife
            )

            // Only VERSE skips talk and pray. Other modes call inputString for them, which makes
            // those text views visible even where the placeholders were hidden above.
            if (viewModel.currentAnserMode != AnswerMode.VERSE) {
                inputString(
                    data.content2,
                    binding.textTalk,
                    binding.fieldLoadingTalk,
                    binding.lottieLoadingTalk
                )
                inputString(
                    data.content3,
                    binding.textPray,
                    binding.fieldLoadingPray,
                    binding.lottieLoadingPray
                )
            }

            binding.lottieLoadingPray.cancelAnimation()
            binding.lottieLoadingTalk.cancelAnimation()
            binding.lottieLoadingLife.cancelAnimation()
            binding.lottieLoadingReleation.cancelAnimation()

            Extensions.fadeOut(binding.lottieLoadingReleation, 200L)
            // VERSE_QUESTION fills only two related questions and leaves the third empty.
            if (viewModel.currentAnserMode == AnswerMode.VERSE_QUESTION) {
                setRelations(data.relevant_question1, data.relevant_question2, null)
            } else {
                setRelations(
                    data.relevant_question1,
                    data.relevant_question2,
                    data.relevant_question3
                )
            }
            binding.textRelation1.visibility = View.VISIBLE
            Extensions.fadeIn(binding.textRelation1, 200L)
            // The typed answer is added to the view model's assistant list only after typing
            // finishes, so a cancelled run never adds it.
            viewModel.addAssistantList(questionContentToQuestionUserContent(data))
        }
    }

    // 한 글자씩 출력
    internal suspend fun inputString(
        data: String?,
        target: TextView,
        fieldLoadingPray: LinearLayout?,
        lottieLoadingPray: LottieAnimationView?,
    ) {
        // The placeholder is swapped for the text view before the null check, so a null section
        // still hides its loading animation and shows an empty text view.
        handlingLoading(target, fieldLoadingPray, lottieLoadingPray)
        val sb = StringBuilder("")
        // Null data leaves the target empty after the placeholder has been removed.
        data ?: return
        val list = data.toCharArray()

        // The same builder is assigned each step, so the view shows a growing prefix; at 5 ms per
        // character a 500-character section takes at least 2.5 s.
        for (c in list) {
            target.text = sb.append(c)
            withContext(Dispatchers.IO) {
                delay(5L)
            }
        }
    }

    /**
     * Reveals the text view, hides its placeholder and stops its animation; null placeholder or
     * animation views are skipped.
     */
    internal fun handlingLoading(
        target: TextView,
        fieldLoadingPray: View?,
        lottieLoadingPray: LottieAnimationView?
    ) {
        target.visibility = View.VISIBLE
        fieldLoadingPray?.visibility = View.GONE
        lottieLoadingPray?.cancelAnimation()
    }

    /**
     * Shows loading placeholders for a new default answer. The talk and pray texts are hidden
     * until their content arrives.
     */
    internal fun startLoading() {
        // The life placeholder appears only when textLife is empty, so text already in place stays
        // visible.
        if (binding.textLife.text.isEmpty()) {
            binding.fieldLoadingLife.visibility = View.VISIBLE
            binding.lottieLoadingLife.playAnimation()
            binding.textLife.visibility = View.GONE
        }
        // VERSE, VERSE_QUESTION and RECOMMEND answers have only a life section, so talk and pray
        // headers, lines and placeholders are hidden.
        if (viewModel.currentAnserMode in listOf(AnswerMode.VERSE, AnswerMode.VERSE_QUESTION, AnswerMode.RECOMMEND)) {
            binding.fieldLoadingPray.visibility = View.GONE
            binding.fieldLoadingTalk.visibility = View.GONE
            binding.fieldPrayHeader.visibility = View.GONE
            binding.fieldTalkHeader.visibility = View.GONE
            binding.lineTalk.visibility = View.GONE
            binding.lineLife.visibility = View.GONE
        } else {
            binding.lineLife.visibility = View.VISIBLE
            binding.lineTalk.visibility = View.VISIBLE
            binding.fieldPrayHeader.visibility = View.VISIBLE
            binding.fieldTalkHeader.visibility = View.VISIBLE
            binding.fieldLoadingPray.visibility = View.VISIBLE
            binding.fieldLoadingTalk.visibility = View.VISIBLE
            binding.lottieLoadingPray.playAnimation()
            binding.lottieLoadingTalk.playAnimation()
        }
        // The related-question animation runs in every mode and is stopped once the relations
        // arrive.
        binding.lottieLoadingReleation.visibility = View.VISIBLE
        binding.lottieLoadingReleation.playAnimation()
        binding.textPray.visibility = View.GONE
        binding.textTalk.visibility = View.GONE
        binding.fieldContinue.visibility = View.GONE
    }

    /**
     * Delivery loading plays the three step animations and the relations animation, and shows the
     * underlined link to the delivery text.
     */
    private fun startLoadingAiDelivery() {
        binding.originalDelivery.visibility = View.VISIBLE
        binding.howToApply1Loading.playAnimation()
        binding.howToApply2Loading.playAnimation()
        binding.howToApply3Loading.playAnimation()
        binding.lottieLoadingReleation.visibility = View.VISIBLE
        binding.lottieLoadingReleation.playAnimation()
        binding.fieldContinue.visibility = View.GONE
    }

    /**
     * Reads _binding instead of binding so a call after onDestroyView does nothing. Posting waits
     * until the scroll view has handled pending layout before jumping to the top.
     */
    internal fun scrollToTop() {
        _binding?.let { currentBinding ->
            currentBinding.scroll.post {
                currentBinding.scroll.scrollTo(0, 0)
            }
        }
    }

    /**
     * Visibility is set before the fade-in so the fade runs on a visible view; hiding is
     * immediate.
     */
    private fun setContinueVisible(visible: Boolean) {
        binding.fieldContinue.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            Extensions.fadeIn(binding.fieldContinue, 300L)
        }
    }

    /**
     * Puts the rating row back to three plain icons with no opinion box, and binds the three
     * handlers again. playingEvaluateLottie removes those handlers, so each new answer needs this
     * call to be rated again.
     */
    internal fun setEvaluateBtnClickListener() {
        binding.fieldEvalutateBtn.visibility = View.VISIBLE
        binding.imgSoso.visibility = View.VISIBLE
        binding.imgGood.visibility = View.VISIBLE
        binding.imgBest.visibility = View.VISIBLE
        binding.lottieGood.visibility = View.GONE
        binding.lottieBest.visibility = View.GONE
        binding.lottieSoso.visibility = View.GONE
        binding.fieldEvalutateOpinon.visibility = View.GONE
        binding.fieldEvalutateDone.visibility = View.GONE
        binding.editOpinion.setText("")

        // Ratings are sent as 1 for soso, 2 for good and 3 for best.
        binding.fieldSoso.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_rate_soso")
            playingEvaluateLottie(binding.imgSoso, binding.lottieSoso, 1)
        }

        binding.fieldGood.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_rate_good")
            playingEvaluateLottie(binding.imgGood, binding.lottieGood, 2)
        }

        binding.fieldBest.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_rate_best")
            playingEvaluateLottie(binding.imgBest, binding.lottieBest, 3)
        }
    }

    /**
     * One rating per answer: after the first accepted tap all three fields lose their click
     * listeners. The chosen icon is replaced by its animation, and when the animation ends the
     * opinion box fades in.
     */
    private fun playingEvaluateLottie(imageView: ImageView, playView: LottieAnimationView, rating: Int) {
        // The rating is ignored while the third related question is empty, as after clearGptText
        // or when relations were set with a null third entry.
        if (binding.textRelation3.text.isEmpty()) {
            return
        }
        // Listeners are removed before the rating is sent, so a second tap during the animation
        // cannot send another rating.
        binding.fieldSoso.setOnClickListener(null)
        binding.fieldGood.setOnClickListener(null)
        binding.fieldBest.setOnClickListener(null)
        imageView.visibility = View.INVISIBLE
        playView.visibility = View.VISIBLE
        playView.playAnimation()
        // A new listener is added on every accepted rating; the end callback is the only one that
        // acts.
        playView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                binding.fieldEvalutateOpinon.visibility = View.VISIBLE
                binding.fieldEvalutateBtn.visibility = View.GONE
                Extensions.fadeIn(binding.fieldEvalutateOpinon, 300L)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        // The rating is sent right away, without waiting for the animation to end.
        viewModel.clickEvaluateQuestion(rating)
    }

    /**
     * Shows or hides the talk and pray headers, divider lines and texts together; used for history
     * entries.
     */
    private fun setLifeTalkBlocksVisible(visible: Boolean) {
        binding.lineLife.visibility = if (visible) View.VISIBLE else View.GONE
        binding.lineTalk.visibility = if (visible) View.VISIBLE else View.GONE
        binding.fieldPrayHeader.visibility = if (visible) View.VISIBLE else View.GONE
        binding.fieldTalkHeader.visibility = if (visible) View.VISIBLE else View.GONE
        binding.textTalk.visibility = if (visible) View.VISIBLE else View.GONE
        binding.textPray.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * DOWN hides the line, UP and CANCEL show it again, and other actions such as MOVE leave it
     * unchanged.
     */
    private fun setLineVisible(motionEvent: MotionEvent, line: View) {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> line.visibility = View.GONE
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> line.visibility = View.VISIBLE
        }
    }

    /**
     * Tag rendering runs on the Default dispatcher under _mutex, and the result is set on Main.
     */
    private suspend fun setTextWithTags(tv: TextView, content: String?) {
        // Null or empty content returns early and leaves whatever text the view already had.
        if (content.isNullOrEmpty()) return

        // 1) 백그라운드에서 한 번만 분석·렌더링
        val spannable: SpannableStringBuilder = withContext(Dispatchers.Default) {
            _mutex.withLock {
                TagsHandler.render(content)
            }
        }

        // 2) UI 스레드에서 한 번만 적용
        withContext(Dispatchers.Main) {
            tv.text = spannable
        }
    }

    /**
     * Both question views get the capitalized question; a null question clears them.
     */
    private fun setQuestionText(question: String?) {
        binding.textQuestionDelivery?.text =
            question?.let { Extensions.capitalizeFirst(question) }
        binding.textQuestion?.text = question?.let { Extensions.capitalizeFirst(question) }
    }

    /**
     * Null entries clear their rows, which in turn blocks rating through the empty-textRelation3
     * check.
     */
    private fun setRelations(relation1: String?, relation2: String?, relation3: String?) {
        binding.textRelation1.text = relation1
        binding.textRelation2.text = relation2
        binding.textRelation3.text = relation3
    }

    /**
     * Puts a check icon at the start of the text and replaces its click handler with an empty one,
     * so later taps do nothing.
     */
    internal fun setStartDrawable(view: TextView) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_check, 0, 0, 0)
        view.onThrottleClick { }
    }

    /**
     * Starts the checkbox from the stored preference, or the activity's default when none is
     * stored.
     */
    private fun setUserQuestionShare() {
        val isShared = SharedPreferenceManager.getBoolean(
            AiChatActivity.USER_SET_MYQUESTION_SHARE,
            AiChatActivity.DEFAULT_USER_MYQUESTION_SHARE
        )
        // The initial value is set before the listener is attached, so restoring it neither logs
        // an event nor writes the preference.
        binding.checkUserQuestionShare.isChecked = isShared
        binding.checkUserQuestionShare.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                EventLogger.sendEventLog("check_gpt_answer_share_on")
            } else {
                EventLogger.sendEventLog("check_gpt_answer_share_off")
            }
            SharedPreferenceManager.setBoolean(AiChatActivity.USER_SET_MYQUESTION_SHARE, isChecked)
        }
    }

    /**
     * Defaults to true when nothing is stored. As above, the listener is attached after the
     * initial value so restoring it writes nothing.
     */
    private fun settingCheckAutoQuestion() {
        binding.checkAutoQuestionSetting.isChecked =
            SharedPreferenceManager.getBoolean("SETTING_ON_AUTO_FADE_IN_QUESTION", true)
        binding.checkAutoQuestionSetting.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferenceManager.setBoolean("SETTING_ON_AUTO_FADE_IN_QUESTION", isChecked)
        }
    }

    private fun observeAddDoneAiContent() {
        // Uses the view lifecycle scope directly, so collection runs for the whole life of the
        // view and not only while it is started.
        viewLifecycleOwner.lifecycleScope.launch {
            // A saved application step gets its check mark.
            viewModel.sideEvent.collect(AddDoneAiContentCollector(this@AnswerFragment))
        }
    }

    /**
     * History modes pop this fragment and open the history list again, the delivery list for
     * AI_DELIVERY_HISTORY. Other modes pop when more than one entry is on the back stack and
     * otherwise finish the activity.
     */
    fun setBackPressed() {
        if (viewModel.currentAnserMode == AnswerMode.HISTORY) {
            activity?.supportFragmentManager?.popBackStack()
            (activity as AiChatActivity).callHistroyFragment()
        } else if (viewModel.currentAnserMode == AnswerMode.AI_DELIVERY_HISTORY) {
            activity?.supportFragmentManager?.popBackStack()
            (activity as AiChatActivity).callHistroyFragment(null, true)
        } else {
            // With no activity the fragment manager is null and the fallback runs, which then also
            // finds no activity to finish.
            activity?.supportFragmentManager?.let {
                if (it.backStackEntryCount > 1) {
                    it.popBackStack()
                } else {
                    activity?.finish()
                }
            } ?: kotlin.run {
                activity?.finish()
            }
        }
    }
}
