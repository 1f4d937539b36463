/*
 * Drives the AI chat question screen inside AiChatActivity and shares the activity-scoped
 * ChatViewmodel with the other screens. The user can type a free question, pick a recommended
 * question, page through verse questions, or tap an interpretation keyword for the current book,
 * chapter or verse. Each of these paths asks the activity to show a native ad, and the ad callback
 * opens the answer screen and starts the matching view-model request. Lists arrive from view-model
 * flows that are collected into adapters. onCreateView sets viewModel and binding, so the lazy
 * adapters and all setup in onViewCreated must run after it.
 */
package lib.bible.aichat.ui.fragment

import android.animation.Animator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.bible.AppManager
import lib.bible.R
import lib.bible.aichat.AiChatActivity
import lib.bible.aichat.AiChatActivity.Companion.IS_SHOW_AI_GUIDE_BUBBLE
import lib.bible.aichat.AiChatActivity.Companion.USER_PHOTO_URL
import lib.bible.aichat.AiChatActivity.Companion.USER_SET_USE_PROFILE
import lib.bible.aichat.AiChatActivity.Companion.adACtion
import lib.bible.aichat.ChatViewmodel
import lib.bible.aichat.data.QuestionContentItem
import lib.bible.aichat.room.QuestionContent
import lib.bible.aichat.ui.adapter.InterpretationAdapter
import lib.bible.aichat.ui.adapter.MainQuestionAdapter
import lib.bible.aichat.ui.adapter.QuestionAdapter
import lib.bible.aichat.ui.dialog.AiVerseQuestionBottomFragment
import lib.bible.aichat.util.MarginItemDecoration
import lib.bible.aichat.util.NetworkUtil
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.user.EditedItems
import lib.bible.databinding.FragmentAiQuestionBinding
import lib.bible.utils.Extensions.fadeIn
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.Extensitons.repeatOnStarted
import lib.page.core.util.ToastUtil2
import lib.page.core.util.ViewExtensions.onThrottleClick

class QuestionFragment : Fragment() {

 /**
  * Each keyword chip passes its text and adapter position on. The position ends up only in the
  * analytics event name.
  */
 private val interpretationAdapter by lazy {
     InterpretationAdapter { keyword, pos ->
         requestInterpertation(
             keyword,
             pos
         )
     }
 }

    /**
     * Builds the prompt from whichever of btnBook, btnChapter or btnVerse is selected.
     * initRecyclerview selects btnVerse first, so the verse branch applies until the user
     * switches.
     */
    private fun requestInterpertation(keyword: String, pos: Int) {
        // With no network the request stops here, before any state is reset or an ad is shown.
        if (!NetworkUtil.checkNetworkEnable(requireContext())) {
            ToastUtil2.message(R.string.send_report_error, Toast.LENGTH_SHORT)
            return
        }

        // Clears the previous answer state and records the keyword as the last click type before
        // the prompt is built.
        viewModel.resetAllStateFlow()
        viewModel.lastClickType = keyword

        CLog.d("DEVLOG_0820", "keyword.removeEmojis() =${keyword}")

        // Book mode fills the template with the keyword and the first item's title. Chapter mode
        // appends the chapter text to the title and yields null when the item list is empty. Verse
        // mode leaves the wording to the view model, which receives the raw template.
        val question =
            (if (binding.btnBook.isSelected) {
                getString(
                    R.string.main_ai_question,
                    keyword,
                    viewModel.mCurrentBookItemList.value.firstOrNull()?.title
                )
            } else if (binding.btnChapter.isSelected) {
                viewModel.mCurrentBookItemList.value.firstOrNull()?.let {
                    getString(
                        R.string.main_ai_question,
                        keyword,
                        it.title + " " + getString(R.string.main_ai_chapter, it.chapter.toString())
                    )
                }
            } else {
                viewModel.getLastQuestionMent(
                    keyword,
                    getString(R.string.main_ai_question)
                )
            })

        // The event name joins the mode and the chip position, so chapter mode with the chip at
        // position 2 logs "gpt_question_chapter_2".
        EventLogger.sendEventLog("gpt_question_${if (binding.btnBook.isSelected) "book" else if (binding.btnChapter.isSelected) "chapter" else "verse"}_${pos}")
        (activity as AiChatActivity).showNativeAd(
            adACtion,
            R.raw.delivery_pray,
            callback = { reward ->
                (activity as AiChatActivity).preloadMultiAd(adACtion, R.raw.delivery_pray)

                (activity as AiChatActivity).callAnswerFragment(this@QuestionFragment)
                viewModel.requestVersePrompt(
                    keyword,
                    resources.getString(R.string.main_ai_question),
                    question
                )
            }
        )


    }

    /**
     * This is lateinit and is assigned in onCreateView. Reading it earlier, including through
     * recommendAdapter's lazy initializer, throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ChatViewmodel
    private val recommendAdapter by lazy {
        QuestionAdapter(
            viewModel,
            onClick = {
                onClickPopularQuestion(it)
            },
            isQuestionFragment = true
        )
    }
    /**
     * This is the pager adapter for verse questions. Next and previous move the pager by one page,
     * more opens the bottom sheet, and a root tap starts an answer. The close action does nothing
     * here.
     */
    private val aiQuestionAdapter by lazy {
        MainQuestionAdapter(
            false,
            onClickMore = { onClickQuestionMore(it) },
            onClickRoot = { item, pos ->  onClickQuestionRoot(item, pos) },
            onClickNext = { onClickNextItem() },
            onClickPrev = { onClickPrevItem() },
            onClickClose = {  }
        )
    }

    /**
     * Guards the send animation so it plays only on the first text change. Nothing in this file
     * sets it back to false.
     */
    var isWorkLottie = false
    /**
     * -1 means no page has been selected yet, so the first onPageSelected logs no paging event.
     */
    private var previousPosition = -1

    companion object {
        /**
         * The notification item is stored under "questionContentNoti" only when it is non-null.
         * Otherwise the arguments bundle stays empty, and later reads get null.
         */
        fun newInstance(questionContentNoti: QuestionContent?): QuestionFragment {
            val fragment = QuestionFragment()
            fragment.arguments = Bundle().apply {
                questionContentNoti?.run {
                    putParcelable("questionContentNoti", this)
                }
            }
            return fragment
        }
    }

    /**
     * Holds a value only from onCreateView until onDestroyView. binding throws a
     * NullPointerException outside that window, so callbacks that outlive the view must not touch
     * it.
     */
    var _binding: FragmentAiQuestionBinding? = null
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the activity, so this fragment and the answer, profile and history screens it
        // opens all see the same state.
        viewModel = ViewModelProvider(requireActivity())[ChatViewmodel::class.java]
        _binding = FragmentAiQuestionBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        CLog.d("DEVLOG", "onDestroyView")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first because it selects btnVerse, and that fills the interpretation chips and
        // the description from the view model.
        initRecyclerview()

        // The guide bubble appears automatically only once: the flag is stored as shown before the
        // bubble is displayed.
        if (SharedPreferenceManager.getBoolean(IS_SHOW_AI_GUIDE_BUBBLE, false) == false) {
            SharedPreferenceManager.setBoolean(IS_SHOW_AI_GUIDE_BUBBLE, true)
            showAIGuide()
        }
        // Stops the parent from intercepting the gesture, so a drag inside the field scrolls its
        // text through ScrollingMovementMethod instead of the outer scroll view. Returning false
        // keeps normal touch handling.
        binding.editQuestion.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
        binding.editQuestion.movementMethod = ScrollingMovementMethod.getInstance()
        setInitEditText()
        userPrivateSetting()

        // The enter button starts selected because the field starts empty, which matches the rule
        // in afterTextChanged.
        binding.btnEnter.isSelected = true

        clickListener()

        // Sets the pager adapter before initAiVerseQuestion attaches the indicator to the pager's
        // internal RecyclerView.
        initVerseQuestion()
        observeVerseQuestion()
        observeRandomQuestion()

        // The back-to-top button is hidden only when the scroll view sits exactly at the top.
        binding.scroll.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, x, y ->
            binding.btnTop.visibility = if (scrollY == 0) View.GONE else View.VISIBLE
        })

        initAiVerseQuestion()

        // 노티 클릭했을때
        val notiData =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13 and later use the typed getParcelable overload, and older versions
                // use the untyped one. Both read the key written by newInstance.
                arguments?.getParcelable("questionContentNoti", QuestionContent::class.java)
            } else {
                arguments?.getParcelable<QuestionContent>("questionContentNoti")
            }
        if (notiData != null) {
            // Pre-fills the field with the notification's question. The btnEnter callback compares
            // against this text to decide whether to replay the stored item.
            binding.editQuestion.setText(notiData.question ?: "")
        }
    }

    private fun onClickNextItem() {
        binding.viewPagerQuestion.currentItem = binding.viewPagerQuestion.currentItem + 1
    }

    private fun onClickPrevItem() {
        binding.viewPagerQuestion.currentItem = binding.viewPagerQuestion.currentItem - 1
    }

    private fun onClickQuestionMore(content: QuestionContentItem) {
        // A choice made in the bottom sheet goes through the same ad-then-answer flow as a direct
        // tap, with the default pos of -1.
        val bottomFragment = AiVerseQuestionBottomFragment.newInstance(content)
        bottomFragment.setOnClickListener {
            onClickQuestionRoot(it)
        }
        bottomFragment.show(parentFragmentManager, "AiVerseQuestionBottomFragment")
    }

    /**
     * The ad is shown first. State is reset and the answer screen opened only in the ad callback,
     * which runs when the ad closes (or at once when none is ready).
     */
    private fun onClickQuestionRoot(content: QuestionContentItem, pos: Int = -1) {
        EventLogger.sendEventLog("click_ai_question_item")
        (activity as AiChatActivity).showNativeAd(
            adACtion,
            R.raw.delivery_pray,
            callback = { reward ->
                (activity as AiChatActivity).preloadMultiAd(adACtion, R.raw.delivery_pray)
                viewModel.resetAllStateFlow()
                (activity as AiChatActivity).callAnswerFragment(this@QuestionFragment)
                val bookName = PrimaryBibleDataManager.instance.getBookTitleById((content.book_id ?: 0).toString())
                PrimaryBibleDataManager.instance.findFirstItem(
                    content.chapter ?: 0,
                    content.verse ?: 0,
                    bookName
                )?.let { item ->
                    viewModel.requestVerseQuestionPrompt(content, item)
                }
            }
        )
    }

    private fun initAiVerseQuestion() {
        binding.fieldViewpager.setBackgroundResource(R.drawable.bg_ai_question_ai)
        // ViewPager2 keeps its pages in a RecyclerView that is its first child, so the indicator
        // and the page-height lookup both reach it through getChildAt(0).
        binding.indicator.attachToRecyclerView(binding.viewPagerQuestion.getChildAt(0) as RecyclerView)
        // This is a second page callback next to the one in initVerseQuestion. It resizes the
        // pager and logs paging direction.
        binding.viewPagerQuestion.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                val recyclerView = binding.viewPagerQuestion.getChildAt(0) as RecyclerView
                val itemView = recyclerView.findViewHolderForAdapterPosition(position)?.itemView
                if (itemView != null) {
                    // The page's width is fixed (EXACTLY) and its height is left free
                    // (UNSPECIFIED), so measuredHeight is its natural content height, and the
                    // pager is then resized to fit that page.
                    if (itemView.isLaidOut && !itemView.isLayoutRequested) {
                        itemView.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                itemView.width,
                                View.MeasureSpec.EXACTLY
                            ), View.MeasureSpec.UNSPECIFIED
                        )
                        val height = itemView.measuredHeight
                        binding.viewPagerQuestion.updateLayoutParams {
                            this.height = height
                        }
                    } else {
                        // The page is not measured yet, so the same measurement runs on its next
                        // layout. The listener removes itself first so it runs only once.
                        itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                            ) {
                                v.removeOnLayoutChangeListener(this)
                                itemView.measure(
                                    View.MeasureSpec.makeMeasureSpec(
                                        itemView.width,
                                        View.MeasureSpec.EXACTLY
                                    ), View.MeasureSpec.UNSPECIFIED
                                )
                                val height = itemView.measuredHeight
                                binding.viewPagerQuestion.updateLayoutParams {
                                    this.height = height
                                }
                            }
                        })
                    }
                }


                // Compares with the last page. Going from page 1 to page 3 logs
                // "ai_paging_next_item", and going back logs the previous event.
                if (previousPosition != -1) {
                    if (previousPosition < position)
                        EventLogger.sendEventLog("ai_paging_next_item")
                    else
                        EventLogger.sendEventLog("ai_paging_previous_item")
                }
                previousPosition = position
            }
        })
    }

    private fun initVerseQuestion() {
        binding.viewPagerQuestion.adapter = aiQuestionAdapter
        binding.viewPagerQuestion.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Shows the first item's book title with the selected page's chapter and verse. A
                // position past the list end leaves the text unchanged.
                aiQuestionAdapter.currentList.getOrNull(position)
                    ?.let {
                        binding.txtQuestionInfo.text =
                            "${viewModel.mCurrentBookItemList.value.firstOrNull()?.title} ${it.chapter}:${it.verse}"
                    }
            }
        })
    }


    private fun observeRandomQuestion() {
        // Collects only while the fragment is at least started. collectLatest drops an unfinished
        // submit if a newer list arrives.
        repeatOnStarted {
            viewModel.randomQuestion.collectLatest {
                recommendAdapter.submitList(it)
            }
        }
    }

    private fun observeVerseQuestion() {
        // Collects in the view lifecycle scope until the view is destroyed. It does not pause when
        // the fragment stops.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.aiVerseQuestion.collectLatest {
                aiQuestionAdapter.submitList(it)
            }
        }

    }

    private fun setInitEditText() {
        // The surrounding field's selected state follows the edit text's focus.
        binding.editQuestion.setOnFocusChangeListener { v, hasFocus ->
            binding.fieldQuestion.isSelected = hasFocus
        }
        binding.editQuestion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Enter is selected when the text is null or blank, so typing clears the selection
                // and erasing all text restores it.
                binding.btnEnter.isSelected = s.isNullOrBlank()
                if (isWorkLottie.not()) {
                    isWorkLottie = true
                    binding.lottieSend.playAnimation()
                }
            }
        })

        binding.lottieSend.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}

            // Reveals the send image once the send animation ends.
            override fun onAnimationEnd(p0: Animator) {
                binding.imageSend.fadeIn(200)
                binding.imageSend.isVisible = true
            }

            override fun onAnimationCancel(p0: Animator) {}

            override fun onAnimationRepeat(p0: Animator) {}
        })
    }

    private fun userPrivateSetting() {
        // An empty stored URL skips the Glide load and leaves the button's own image. A non-empty
        // one shows the placeholder until loading finishes.
        val photoUrl = SharedPreferenceManager.getString(USER_PHOTO_URL, "")!!
        if (photoUrl.isNotEmpty())
            Glide.with(requireContext()).load(photoUrl)
                .placeholder(R.drawable.bg_profile_sample)
                .into(binding.btnProfile)

        // The profile-use setting defaults to true. Each toggle is saved at once and logged with
        // its new value, for example "click_gpt_personal_setting_true".
        binding.checkPrivate.isChecked = SharedPreferenceManager.getBoolean(USER_SET_USE_PROFILE, true)
        binding.checkPrivate.setOnCheckedChangeListener { _, isChecked ->
            EventLogger.sendEventLog("click_gpt_personal_setting_${isChecked}")
            SharedPreferenceManager.setBoolean(USER_SET_USE_PROFILE, isChecked)
        }
    }

    private fun clickListener() {

        binding.btnTop.onThrottleClick {
            // Posts the scroll so it runs after any pending layout pass.
            binding.scroll.post {
                binding.scroll.fullScroll(
                    View.FOCUS_UP
                )
            }
        }

        binding.btnQuestionMore.onThrottleClick {
            // Opens the bottom sheet for the page that is currently shown. An empty list or
            // out-of-range position does nothing.
            val questionItem =
                aiQuestionAdapter.currentList.getOrNull(binding.viewPagerQuestion.currentItem)
            if (questionItem != null) {
                EventLogger.sendEventLog("click_ai_question_more")
                onClickQuestionMore(questionItem)
            }
        }

        // A tap on the outer field hides the keyboard from the question field's window.
        binding.fieldMother.onThrottleClick {
            hideKeyboardFrom(
                requireContext(),
                binding.editQuestion
            )
        }
        binding.btnProfile.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_personal_setting")
            (activity as AiChatActivity).callProfileFragment(this@QuestionFragment)
        }
        binding.fieldPrivateGo.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_personal_setting_bottom")
            (activity as AiChatActivity).callProfileFragment(this@QuestionFragment)
        }
        binding.fieldHistory.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_history")
            (activity as AiChatActivity).callHistroyFragment()
        }
        binding.fieldAiDeliveryHistory.onThrottleClick {
            (activity as AiChatActivity).callHistroyFragment(
                isFromDelivery = true
            )
        }
        // New random questions come back through the randomQuestion flow and reach
        // recommendAdapter in observeRandomQuestion.
        binding.btnRefresh.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_refresh")
            viewModel.getRandomQuestion(categoryCodeList = listOf(1))
        }
        binding.textHeader.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_info")
            showAIGuide()
        }
        binding.btnBack.onThrottleClick {
            // Finishes the activity, and when it is the root of its task also launches
            // AppManager.launchLockMode from it.
            activity?.run {
                finish()
                if (isTaskRoot) {
                    AppManager.launchLockMode(this)
                }
            }
        }
        binding.editQuestion.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_edit")
        }
        binding.btnEnter.onThrottleClick {
            EventLogger.sendEventLog("click_gpt_send")


            // The network check and the empty-text check both return before any state is reset or
            // an ad is shown.
            if (!NetworkUtil.checkNetworkEnable(requireContext())) {
                ToastUtil2.message(R.string.send_report_error, Toast.LENGTH_SHORT)
                return@onThrottleClick
            }
            if (binding.editQuestion.text.isEmpty()) {
                ToastUtil2.message(R.string.toast_ai_empty, Toast.LENGTH_SHORT)
                return@onThrottleClick
            }
            CLog.d("DEVLOG_0528", "btnEnter ")
            // State is reset before the ad and again in its callback. The keyboard is hidden
            // before the ad appears.
            viewModel.resetAllStateFlow()
            hideKeyboardFrom(requireContext(), binding.editQuestion)

            (activity as AiChatActivity).showNativeAd(
                adACtion,
                R.raw.delivery_pray,
                callback = { reward ->
                    (activity as AiChatActivity).preloadMultiAd(adACtion, R.raw.delivery_pray)
                    val notiData =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // Reads the notification item again from the arguments written by
                            // newInstance.
                            arguments?.getParcelable("questionContentNoti", QuestionContent::class.java)
                        } else {
                            arguments?.getParcelable<QuestionContent>("questionContentNoti")
                        }
                    val notiQuestionContent = notiData?.question ?: ""

                    viewModel.resetAllStateFlow()
                    (activity as AiChatActivity).callAnswerFragment(this@QuestionFragment)

                    if (notiQuestionContent == binding.editQuestion.text.toString()) {
                        notiData?.run {
                            viewModel.clickLocalQuestionItem(this)
                        }
                    } else {
                        viewModel.requestChatPrompt(binding.editQuestion.text.toString())
                    }


                    binding.editQuestion.setText("")
                    binding.editQuestion.clearFocus()
                }
            )
        }

        setInterpretationBtnClickListener()
    }

    /**
     * Any exception from the lookup or the hide call is caught and dropped, and the keyboard then
     * stays as it was.
     */
    private fun hideKeyboardFrom(context: Context, view: View) {
        try {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the guide bubble and hides it on the main thread after 5000 ms. The coroutine runs in
     * the view lifecycle scope.
     */
    private fun showAIGuide() {
        binding.fieldInfo.isVisible = true
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            delay(5000)
            withContext(Dispatchers.Main) {
                binding.fieldInfo.isVisible = false
            }
        }
    }
    private fun setInterpretationBtnClickListener() {
        binding.btnBook.onThrottleClick { initInterpretationBtns(it) }
        binding.btnVerse.onThrottleClick { initInterpretationBtns(it) }
        binding.btnChapter.onThrottleClick { initInterpretationBtns(it) }
    }

    /**
     * Clears all three mode buttons, then refills the chips and the description from the first
     * current item. When the item list is empty, the chips and text keep their old values, but the
     * tapped button is still selected at the end.
     */
    private fun initInterpretationBtns(it: View) {
        binding.btnBook.isSelected = false
        binding.btnChapter.isSelected = false
        binding.btnVerse.isSelected = false
        viewModel.mCurrentBookItemList.value.firstOrNull()?.run {
            if (it == binding.btnBook) {
                interpretationAdapter.submitList(resources.getStringArray(R.array.array_ai_interpretation_book))
                binding.textInterpretationDes.text = title
            } else if (it == binding.btnChapter) {
                // Chapter mode reuses the book keyword array, and only the description adds the
                // chapter.
                interpretationAdapter.submitList(resources.getStringArray(R.array.array_ai_interpretation_book))
                binding.textInterpretationDes.text =
                    "$title ${getString(R.string.main_ai_chapter, chapter.toString())}"
            } else {
                interpretationAdapter.submitList(resources.getStringArray(R.array.array_ai_interpretation_verse))
                // One item shows "title chapter:verse". In RANGE mode with several items, the
                // first and last items are joined with "~". Other multi-item cases take their
                // wording from the activity.
                if (viewModel.mCurrentBookItemList.value.size == 1) {
                    binding.textInterpretationDes.text = "${title} $chapter:$verse"
                } else {
                    if (viewModel.currentType == EditedItems.Type.RANGE.value) {
                        viewModel.mCurrentBookItemList.value.lastOrNull()?.let { lastItem ->
                            binding.textInterpretationDes.text =
                                "${title} $chapter:$verse ~ ${lastItem.title} ${lastItem.chapter}:${lastItem.verse}"
                        }
                    } else {
                        binding.textInterpretationDes.text =
                            (activity as AiChatActivity).getQuestionMent(this)
                    }
                }
            }
        }
        it.isSelected = true
    }

    private fun initRecyclerview() {
        binding.recyclerRecommend.adapter = recommendAdapter
        binding.recyclerRecommend.addItemDecoration(MarginItemDecoration(10))
        binding.recyclerInterpertation.adapter = interpretationAdapter
        // Chips flow left to right in rows and wrap to a new row when the width runs out.
        binding.recyclerInterpertation.layoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.FLEX_START
        }
        // Selecting verse mode here sets the default chips and description, so
        // requestInterpertation starts in its verse branch.
        initInterpretationBtns(binding.btnVerse)
    }

    /**
     * Unlike the verse-item flow, state is reset before the ad, not in its callback.
     */
    private fun onClickPopularQuestion(data: QuestionContent) {
        EventLogger.sendEventLog("click_gpt_popular")
        viewModel.resetAllStateFlow()
        (activity as AiChatActivity).showNativeAd(
            adACtion,
            R.raw.delivery_pray,
            callback = { reward ->
                (activity as AiChatActivity).preloadMultiAd(adACtion, R.raw.delivery_pray)
                (activity as AiChatActivity).callAnswerFragment(this@QuestionFragment)
                viewModel.clickLocalQuestionItem(data)
            }
        )
    }
}
