/*
 * Drives the side panel of the main screen, which shows verses or recommended passages from the
 * side Bible data source above a paging strip of AI question cards. attachFragment must run first:
 * it swaps in the side data manager, attaches the ItemController, and wires views, the page
 * callback and a settings listener in initView. Each update call loads or resolves content, hands
 * it to the base class, then passes the questions to submitQuestionList. That method either fades
 * the pager in after a delay or starts auto-sliding at once. The toggle button, the fade job and
 * the setting listener all share autoFadeIn, fadeInJob and the pager's visibility.
 */
package lib.bible

import android.animation.Animator
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.preference.PreferenceManager
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroupOverlay

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

import lib.bible.aichat.data.QuestionContentItem
import lib.bible.aichat.ui.dialog.AiVerseBottomFragment
import lib.bible.aichat.util.NetworkUtil
import lib.bible.data.BookItem
import lib.bible.data.RecommendContent
import lib.bible.data.user.SettingDataManager
import lib.bible.data.SideBibleDataManager
import lib.bible.databinding.LayoutMainContentBinding
import lib.bible.utils.Extensions.fadeIn
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil2
import lib.page.core.util.ViewExtensions.onThrottleClick

class SideContentSub(
    val binding: LayoutMainContentBinding
) : BaseContentSub() {

    /**
     * Mirrors the auto fade-in setting. It starts true, matching the default read from
     * preferences, so a first emission of true changes nothing.
     */
    private var autoFadeIn: Boolean = true

    /**
     * The pending delayed fade-in. It is cancelled whenever the pager is toggled or a new fade is
     * scheduled, so at most one fade is waiting.
     */
    private var fadeInJob : Job?= null
    /**
     * Created on the first getItemController call, so attachFragment, updateContent and refresh
     * all share one controller.
     */
    private val itemControllerLazy: Lazy<ItemController> = lazy {
        createItemController()
    }
    private fun createItemController() = ItemController()
    
    /**
     * Compared with the new position in onPageSelected; starts at -1.
     */
    private var currentPage = -1
    /**
     * True until the first onPageSelected arrives, which takes the else branch there, so it is
     * neither remeasured nor logged.
     */
    private var skipPageSelect = true

    /**
     * Needs a network connection; without one it shows a toast and returns before logging. With
     * one selected item the chat opens directly, with several a bottom sheet is shown, and with
     * none nothing happens.
     */
    private fun onAiButtonClick(it: View) {
        val context = binding.root.context
        if (!NetworkUtil.checkNetworkEnable(context)) {
            ToastUtil2.message(R.string.send_report_error, 0)
            return
        }

        EventLogger.sendEventLog("click_side_ai_btn")

        if (currentItemList.size == 1) {
            // ì„ íƒëœ ì•„ì´í…œì´ í•˜ë‚˜ì¸ ê²½ìš° ë°”ë¡œ ì±—ì„ ì—¬ëŠ”ë‹¤.
            openAiChat()
        } else if (currentItemList.isNotEmpty()) {
            // ì„ íƒëœ ì•„ì´í…œì´ ë§ì•„ê°€ì§€ê³  ë‹¤ì´ì–´ë¡œê·¸ê°€ ì—´ë¦°ë‹¤
            val mFragment = AiVerseBottomFragment.newInstance(currentItemList)
            mFragment.show(fragment.requireActivity().supportFragmentManager, "DialogAiVerse")
        }
    }

    /**
     * Sets the button's selected state from the pager's visibility after the toggle, so selected
     * means the questions are shown.
     */
    private fun onToggleButtonClick(it: View) {
        toggleAiQuestions(isClick = true)
        binding.btnQuestionAi.isSelected = isAiQuestionVisible()
    }

    /**
     * Posted so that measuring runs after pending layout, once the ViewHolder for the position can
     * be found.
     */
    private fun postMeasureViewPager2Height(position: Int) {
        aiViewPager.post {
            measureViewPager2Height(position)
        }
    }

    /**
     * Sizes the pager to the page at position. The page is measured at its exact current width
     * with unspecified height, and that height goes into the pager's layout params. For a page
     * 1000 px wide whose content needs 420 px, the pager becomes 420 px tall. If no ViewHolder is
     * bound for the position, nothing changes.
     */
    private fun measureViewPager2Height(position: Int) {
        // ViewPager2 ë‚´ë¶€ì˜ RecyclerView ê°€ì ¸ì˜¤ê¸°
        val recyclerView = aiViewPager.getChildAt(0) as RecyclerView

        // í˜„ì¬ í‘œì‹œë˜ëŠ” í˜ì´ì§€ì˜ ViewHolderë¥¼ ê°€ì ¸ì˜¤ê¸°
        val currentViewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        val view = currentViewHolder?.itemView ?: return

        // Before layout the page's width is not valid, so measuring waits for its next layout
        // pass. The listener removes itself first, so it runs only once.
        if (!view.isLaidOut || view.isLayoutRequested) {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    view.removeOnLayoutChangeListener(this)
                    view.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            view.width,
                            View.MeasureSpec.EXACTLY
                        ),
                        View.MeasureSpec.UNSPECIFIED
                    )
                    val newHeight = v.measuredHeight

                    with(aiViewPager) {
                        layoutParams = layoutParams.also {
                            it.height = newHeight
                        }
                        requestLayout()
                    }
                }
            })
        } else {
            // The page is already laid out, so its width is current and the height can be applied
            // at once.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    view.width,
                    View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.UNSPECIFIED
            )

            with(aiViewPager) {
                layoutParams = layoutParams.also {
                    it.height = view.measuredHeight
                }
                requestLayout()
            }
        }
    }

    /**
     * Flips the pager between VISIBLE and GONE and logs only when isClick is true. The fade job is
     * cancelled first so a pending fade cannot show the pager again right after it is hidden.
     */
    private fun toggleAiQuestions(isClick: Boolean) {

        fadeInJob?.cancel()
        val viewVisibility = binding.fieldViewpager.visibility == View.VISIBLE

        if (viewVisibility) {
            if (isClick) {
                EventLogger.sendEventLog("click_ai_question_invisible")
            }
            binding.fieldViewpager.visibility = View.GONE
        } else {
            if (isClick) {
                EventLogger.sendEventLog("click_ai_question_show")
            }
            // Measuring is posted before the pager becomes visible, so by the time it runs the
            // page has been laid out inside the visible pager.
            postMeasureViewPager2Height(aiViewPager.currentItem)
            binding.fieldViewpager.visibility = View.VISIBLE
        }
    }

    /**
     * Groups questions by verse and shuffles only within each group; groups keep the order in
     * which each verse first appears. For [A(v1), B(v2), C(v1)] the result is A and C in random
     * order, followed by B. A null or empty list hides the toggle button and gives the adapter a
     * null list.
     */
    private fun submitQuestionList(question: List<QuestionContentItem>?) {
        // Verseë¡œ ê·¸ë£¹í•‘
        val grouped = question?.groupBy { it.verse }
            ?.mapValues { it.value.shuffled() }
            ?.values?.toList()
            ?.flatten()

        binding.btnQuestionAi.visibility = if (grouped.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.btnQuestionAi.isSelected = isAiQuestionVisible()
        // The indicator is reset in the commit callback, so it points at the first page of the new
        // list.
        aiQuestionAdapter.submitList(grouped) {
            resetIndicator()
        }

        // With the setting off, the pager is only auto-slid and not shown here. With it on, the
        // fade job shows the pager first and starts sliding when the fade ends.
        if (!grouped.isNullOrEmpty()) {
            if (!autoFadeIn) {
                startAutoSlideViewPager()

            } else {
                startFadeInViewPagerJob()
            }
        }
    }

    private fun resetIndicator() {
        binding.indicator.onPageScrolled(0, 0f)
    }

    /**
     * Runs in the view lifecycle scope, so destroying the view cancels the wait. The setting is
     * checked again inside the coroutine. After one second the pager is shown, sized for its
     * current page and faded in with argument 1000. Then the button state is synced and auto-slide
     * starts.
     */
    private fun startFadeInViewPagerJob() {
        fadeInJob?.cancel()
        fadeInJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
            if (!autoFadeIn) return@launch

            delay(1000)

            binding.fieldViewpager.visibility = View.VISIBLE
            postMeasureViewPager2Height(aiViewPager.currentItem)
            binding.fieldViewpager.fadeIn(1000) {
                binding.btnQuestionAi.isSelected = isAiQuestionVisible()
                startAutoSlideViewPager()
            }
        }
    }

    private fun isAiQuestionVisible(): Boolean {
        return binding.fieldViewpager.visibility == View.VISIBLE
    }

    //*  Public Functions...
    fun updateContent(title: String, chapter: Int, verse: Int, limit: Int) {
        CLog.e("WTF_JDI", "side updateContent title : $title, chapter : $chapter, verse: $verse")

        fragment.mActionBar.refresh()

        // Loads through bibleDataManager, which attachFragment sets to the side manager, and hands
        // the items to the ItemController.
        val items = bibleDataManager.loadItemsBySize(chapter, verse, title, limit)
        getItemController().setItems(items)
    }

    /**
     * Each recommendation's book position is turned into a title and looked up again in the side
     * data. Items that are found get the side Bible's BookItem; the rest are dropped. Three
     * recommendations, one missing in the side Bible, leave two to show.
     */
    fun updateRecommendContent(list: List<RecommendContent>, question: List<QuestionContentItem>?) {
        val filter = ArrayList<RecommendContent>()
        for (item in list) {
            val bookName = bibleDataManager.getBookTitleById(item.bookItem.book.bookPos.toString())
            CLog.w("bookTitle : ${bookName}, bookId: ${item.bookItem.book.bookPos}")

            val target = bibleDataManager.findBookItem(
                item.bookItem.chapter,
                item.bookItem.verse,
                bookName
            )
            if (target != null) {
                item.bookItem  = target
                filter.add(item)
            }
        }

        fragment.mActionBar.refresh()

        // The side panel always passes false for both version flags.
        super.updateRecommendContent(filter, hasFirst = false, false, question)
        // When every recommendation was dropped, the first slot shows the empty-verse text instead
        // of staying blank.
        if (list.isNotEmpty() && filter.isEmpty()) {
            applyTextStyle(index = 0)
            binding.layoutContent1.visibility = View.VISIBLE
            binding.textMainContent1.text = fragment.getString(R.string.txt_empty_verse)
        }

        submitQuestionList(question)
    }

    override fun updateVerseContent(list: List<BookItem>, question: List<QuestionContentItem>?) {
        CLog.e("WTF_JDI", "side updateContent")
        super.updateVerseContent(list, question)

        fragment.mActionBar.refresh()
        submitQuestionList(question)
    }

    /**
     * Ignores both flags and routes to the two-argument overload. That overload calls super
     * explicitly, so control does not loop back here.
     */
    override fun updateRecommendContent(list: List<RecommendContent>, hasFirstVersion: Boolean, isPrimaryVersion: Boolean, question: List<QuestionContentItem>?) {
        updateRecommendContent(list, question)
    }

    /**
     * Fills one of five slots for index 0 to 4; any other index is ignored. Slots 1 to 4 also show
     * their space view, while slot 0 has none. A title is set only when non-empty; otherwise the
     * title view is left as it was.
     */
    override fun updateRecommendItem(recommendContent: RecommendContent, index: Int, isPrimaryVersion: Boolean) {
        // Captured before the listeners are set, so each click opens the item bound in this call.
        val bookId = recommendContent.bookItem.id

        val nextIcon = ContextCompat.getDrawable(binding.root.context, R.drawable.icon_small_next_main)
        // ImageSpan draws the drawable within its bounds, so they are set to its intrinsic size.
        // If the icon cannot be loaded, the text gets no span.
        nextIcon?.setBounds(0, 0, nextIcon.intrinsicWidth, nextIcon.intrinsicHeight)
        val nextSpan = if (nextIcon != null) ImageSpan(nextIcon, DynamicDrawableSpan.ALIGN_BASELINE) else null

        if (index == 0) {
            if (!recommendContent.content.title.isNullOrEmpty()) {
                binding.textTitle1.apply {
                    text = recommendContent.content.title
                    visibility = View.VISIBLE
                }
            }
            binding.btnExtra1.visibility = View.VISIBLE
            setTextWithImageSpan(getPreFix(recommendContent.bookItem, true), binding.btnExtra1, nextSpan)
            binding.btnExtra1.setOnClickListener { openRecommendExtra(bookId, index, isPrimaryVersion) }
        } else if (index == 1) {
            if (!recommendContent.content.title.isNullOrEmpty()) {
                binding.textTitle2.apply {
                    text = recommendContent.content.title
                    isVisible = true
                }
            }
            binding.space2.isVisible = true
            binding.btnExtra2.isVisible = true
            setTextWithImageSpan(getPreFix(recommendContent.bookItem, true), binding.btnExtra2, nextSpan)
            binding.btnExtra2.setOnClickListener { openRecommendExtra(bookId, index, isPrimaryVersion) }
        } else if (index == 2) {
            if (!recommendContent.content.title.isNullOrEmpty()) {
                binding.textTitle3.apply {
                    text = recommendContent.content.title
                    isVisible = true
                }
            }
            binding.space3.isVisible = true
            binding.btnExtra3.isVisible = true
            setTextWithImageSpan(getPreFix(recommendContent.bookItem, true), binding.btnExtra3, nextSpan)
            binding.btnExtra3.setOnClickListener { openRecommendExtra(bookId, index, isPrimaryVersion) }
        } else if(index == 3) {
            if (!recommendContent.content.title.isNullOrEmpty()) {
                binding.textTitle4.apply {
                    text = recommendContent.content.title
                    visibility = View.VISIBLE
                }
            }
            binding.space4.visibility = View.VISIBLE
            binding.btnExtra4.visibility = View.VISIBLE
            setTextWithImageSpan(getPreFix(recommendContent.bookItem, true), binding.btnExtra4, nextSpan)
            binding.btnExtra4.setOnClickListener { openRecommendExtra(bookId, index, isPrimaryVersion) }
        } else if(index == 4) {
            if (!recommendContent.content.title.isNullOrEmpty()) {
                binding.textTitle5.apply {
                    text = recommendContent.content.title
                    visibility = View.VISIBLE
                }
            }
            binding.space5.visibility = View.VISIBLE
            binding.btnExtra5.visibility = View.VISIBLE
            setTextWithImageSpan(getPreFix(recommendContent.bookItem, true), binding.btnExtra5, nextSpan)
            binding.btnExtra5.setOnClickListener { openRecommendExtra(bookId, index, isPrimaryVersion) }
        }
    }

    /**
     * Order matters: super runs first, then the side data manager replaces the base one before the
     * controller attaches. initView reads fragment and the bound views, so it runs last.
     */
    override fun attachFragment(fragment: MainFragment) {
        super.attachFragment(fragment)
        bibleDataManager = SideBibleDataManager.getInstance()
        getItemController().attach(fragment, this)
        initView()
    }

    fun getItemController(): ItemController = itemControllerLazy.value

    /** Empties the side view, as when no parallel Bible is chosen. */
    fun clearContent() {
        currentItemList.clear()
        hideAllViews()
    }

    /** Shows the side view again for the current setting, or empties it when it is off. */
    fun refresh() {
        // Any negative showTogether value clears the panel. Zero or more reloads the current
        // position through the controller.
        if (SettingDataManager.instance.showTogether < 0) {
            clearContent()
        } else {
            getItemController().move(ItemController.Move.CURRENT)
        }
    }
    private class SubmitButtonAnimatorListener : Animator.AnimatorListener {

        lateinit var overlay: ViewGroupOverlay
        var drawable: Drawable? = null

        override fun onAnimationStart(animation: Animator) {
            overlay.clear()
            drawable?.let { overlay.add(it) }
        }

        override fun onAnimationCancel(p0: Animator) {}
        override fun onAnimationEnd(p0: Animator) {}
        override fun onAnimationRepeat(p0: Animator) {}
    }

    private fun initView() {
        onViewDestroyed()
        bindViews(binding)

        binding.btnAi.onThrottleClick { onAiButtonClick(it) }

        binding.btnQuestionAi.onThrottleClick { onToggleButtonClick(it) }

        // ViewPager2 keeps its pages in a RecyclerView at child 0. The indicator attaches to it,
        // and its item animator is removed so list updates are not animated.
        aiViewPager.adapter = aiQuestionAdapter
        binding.indicator.attachToRecyclerView(aiViewPager.getChildAt(0) as RecyclerView)
        (aiViewPager.getChildAt(0) as RecyclerView).itemAnimator = null
        aiViewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // Set while a drag is in progress and cleared once the pager settles, so only user
                // swipes restart auto-slide and count for logging.
                var isUserDragging = false

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)

                    when (state) {
                        // Dragging stops the auto-slide so it does not move pages under the
                        // finger; sliding resumes only when that drag ends in the idle state.
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            autoSlideJob?.cancel()
                            isUserDragging = true
                        }
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            if (isUserDragging) {
                                startAutoSlideViewPager()
                                isUserDragging = false
                            }
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // Remeasures for the new page, but logs a direction only while isUserDragging
                    // is set, so automatic slides change the height without logging. The else
                    // branch covers both the first selection and a position equal to currentPage,
                    // and either way skipPageSelect ends false.
                    if(currentPage != position && !skipPageSelect) {
                        postMeasureViewPager2Height(position)

                        // ì´ í•¨ìˆ˜ëŠ” ì‚¬ìš©ì ì´ë²¤íŠ¸ì™€ ìë™ ì´ë™ ëª¨ë‘ ê°ì§€í•¨ìœ¼ë¡œ ì§ì ‘ì ì¸ ì‚¬ìš©ì ì´ë²¤íŠ¸ê°€ ìˆì„ë•Œë§Œ ì„¸ê¸°.
                        if (currentPage > position && isUserDragging) {
                            CLog.d("GHLEE :: ai_main_paging_previous_item ")
                            EventLogger.sendEventLog("ai_main_paging_previous_item")
                        } else if (currentPage < position && isUserDragging) {
                            CLog.d("GHLEE :: ai_main_paging_next_item ")
                            EventLogger.sendEventLog("ai_main_paging_next_item")
                        }
                    } else {
                        // submit ì²« ë²ˆì§¸ ì§„ì…ì€ ì˜ˆì™¸ì²˜ë¦¬
                        skipPageSelect = false
                    }
                }
            }
        )

        val coroutineExceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->

        }

        // The listener coroutine lives in the fragment's lifecycle scope. flowWithLifecycle
        // collects only while the view lifecycle is at least STARTED.
        fragment.lifecycleScope.launch(coroutineExceptionHandler) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(fragment.context)

            // Emits the current auto fade-in value at once, then each new value of that key.
            // awaitClose unregisters the listener when collection stops, and each restart emits
            // the current value again.
            val textSizeFlow = callbackFlow<Boolean> {
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->

                    if (key == "SETTING_ON_AUTO_FADE_IN_QUESTION") {
                        val data = sharedPreferences.getBoolean(key, true)
                        trySend(data)
                    }
                }

                prefs.registerOnSharedPreferenceChangeListener(listener)
                trySend(prefs.getBoolean("SETTING_ON_AUTO_FADE_IN_QUESTION", true))
                awaitClose {
                    prefs.unregisterOnSharedPreferenceChangeListener(listener)
                }
            }

            textSizeFlow
                .catch {
                }
                .flowOn(Dispatchers.Default)
                .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle)
                .collect {
                    // The comparison drops repeated values, such as the re-emission on restart.
                    // Turning the setting on schedules a fade-in. Turning it off toggles the pager
                    // without logging and syncs the button.
                    if (autoFadeIn != it) {
                        autoFadeIn = it
                        if (it) { // ì§ˆë¬¸ Fade In
                            startFadeInViewPagerJob()

                        } else {
                            toggleAiQuestions(isClick = false)
                            binding.btnQuestionAi.isSelected = isAiQuestionVisible()
                        }
                    }
                }
        }

        // Backgrounds come from ThemeManager and are applied on each initView call.
        with(binding) {
            btnVerseAi.setBackgroundResource(ThemeManager.getReadMoreBackground())
            btnQuestionAi.setBackgroundResource(ThemeManager.getReadMoreBackground())
            fieldViewpager.setBackgroundResource(ThemeManager.getAiQuestionBackground())
        }

    }
}
