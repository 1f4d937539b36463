/*
 * Drives the primary Bible content pane. It wires the AI button and the AI question pager, then
 * fills the action bar, the navigator and the recommendation rows whenever the base class delivers
 * verses or recommendations. Data comes in through the overridden update methods, which call
 * submitQuestions to fill the question adapter and then either fade the pager in or start
 * auto-sliding, depending on viewpagerAnimationEnabled. That flag follows the
 * SETTING_ON_AUTO_FADE_IN_QUESTION preference through a lifecycle-bound flow set up in initView.
 * attachFragment must run first, since it sets the data manager, binds the item controller and
 * calls initView.
 */
package lib.bible

import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.preference.PreferenceManager
import android.text.style.ImageSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import lib.bible.aichat.data.QuestionContentItem
import lib.bible.aichat.ui.dialog.AiVerseBottomFragment
import lib.bible.aichat.util.NetworkUtil
import lib.bible.data.BookItem
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.RecommendContent
import lib.bible.data.user.DataManager
import lib.bible.data.user.EditedItems
import lib.bible.data.user.SettingDataManager
import lib.bible.databinding.LayoutMainContentBinding
import lib.bible.utils.Extensions.fadeIn
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil2
import lib.page.core.util.ViewExtensions.onThrottleClick

class PrimaryContentSub(
    val binding: LayoutMainContentBinding
) : BaseContentSub() {
    val itemController: ItemController by lazy {
        ItemController()
    }

    /**
     * Returns the same lazily created controller as getFavoriteController and the itemController
     * property, so this pane has only one instance.
     */
    fun getItemAdapter(): ItemController {
        return itemController
    }

    fun getFavoriteController(): ItemController = itemController

    /** Reloads the page shown now, e.g. after the parallel Bible changed. */
    fun refreshContent() {
        itemController.applyMove(ItemController.Move.CURRENT)
    }

    /**
     * Mirrors the SETTING_ON_AUTO_FADE_IN_QUESTION preference. It starts true, matching the
     * preference default, so the collector below acts only when the stored value is false or later
     * changes.
     */
    private var viewpagerAnimationEnabled = true
    /**
     * Last page index the page callback accepted. It starts at -1, so the first real selection
     * always counts as a change.
     */
    private var currentPosition = -1
    /**
     * Starts true so the first onPageSelected that reaches the callback is swallowed, with no
     * resizing or logging. The callback clears it on that first call.
     */
    private var ignorePageChange = true
    /**
     * Pending delayed fade-in. It is cancelled when visibility is toggled or a new fade-in starts,
     * so two never overlap.
     */
    private var fadeInJob: Job? = null

    private val isQuestionVisible: Boolean
        get() = fieldViewpager.visibility == View.VISIBLE

    /**
     * Builds a tag from the shown question's id and the pager index: id 42 on page 3 gives
     * "_42_3". Returns null when the auto fade-in setting is off, when the question panel is
     * hidden, or when the current index has no item.
     */
    fun buildQuestionTag(): String?{
        if(!viewpagerAnimationEnabled){
            return null
        }

        val questions = aiQuestionAdapter.currentList
        val currentQuestion = questions.getOrNull(binding.viewPager.currentItem)
        if(binding.fieldViewpager.visibility == View.VISIBLE && currentQuestion != null){
            return "_${currentQuestion.id}_${binding.viewPager.currentItem}"
        }
        return null
    }

    fun initView() {
        onViewDestroyed()
        bindViews(binding)

        binding.btnAi.onThrottleClick {
            // The item count is read before the network check. With no network, only the toast is
            // shown and no click event is logged.
            val itemCount = currentItemList.size
            if (!NetworkUtil.checkNetworkEnable(binding.root.context)) {
                ToastUtil2.message(R.string.send_report_error, 0)
                return@onThrottleClick
            }
            EventLogger.sendEventLog("click_primary_ai_btn")
            // One verse opens the chat directly, several open a bottom sheet built from
            // currentItemList, and an empty list does nothing.
            if (itemCount == 1) {
                openAiChat()
            } else if(itemCount > 0){
                val sheetDialog = AiVerseBottomFragment.newInstance(currentItemList)
                sheetDialog.show(fragment.requireActivity().supportFragmentManager, "DialogAiVerse")
            }
        }
        // Toggles the panel as a user click, so the show or hide event is logged, then syncs the
        // button's selected state with the result.
        btnQuestionAi.onThrottleClick {
            toggleQuestionVisibility(true)
            btnQuestionAi.isSelected = isQuestionVisible
        }

        aiViewPager.adapter = aiQuestionAdapter

        // The first child of a ViewPager2 is its internal RecyclerView. The indicator attaches to
        // it, and its item animations are turned off.
        binding.indicator.attachToRecyclerView(aiViewPager.getChildAt(0) as RecyclerView)
        (aiViewPager.getChildAt(0) as RecyclerView).itemAnimator = null

        aiViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Set when a drag starts and cleared on the next idle state. Page-change logging and
            // the restart of auto-slide therefore happen only for user swipes, not for
            // programmatic slides.
            var isUserDragging = false
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING ->
                    {
                        // Auto-sliding stops while the user drags and restarts once the pager
                        // settles.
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
                    // A repeat of the same page, or the swallowed first callback, returns early.
                    // Either case also clears ignorePageChange and leaves currentPosition
                    // unchanged.
                    if (currentPosition == position || ignorePageChange) {
                        ignorePageChange = false
                        return
                    }
                    requestViewPagerHeight(position)
                // Direction is judged against the previous page: moving from page 2 to 1 logs
                // previous, and 1 to 2 logs next. Pages reached without dragging log neither.
                if (currentPosition > position && isUserDragging) {
                    CLog.d("TRACE :: ai_main_paging_previous_item ")
                    EventLogger.sendEventLog("ai_main_paging_previous_item")
                } else if (currentPosition < position && isUserDragging) {
                    CLog.d("TRACE :: ai_main_paging_next_item ")
                    EventLogger.sendEventLog("ai_main_paging_next_item")
                }
                currentPosition = position
            }

        })

        // The empty handler swallows any exception from this coroutine.
        fragment.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            val defaultPref: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(fragment.context)
            // Emits the current SETTING_ON_AUTO_FADE_IN_QUESTION value once, then again on each
            // change to that key. The listener is unregistered when collection stops, and
            // flowWithLifecycle stops it when the view lifecycle drops below its active state.
            callbackFlow<Boolean> {
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { pref, key ->
                    when (key) {
                        "SETTING_ON_AUTO_FADE_IN_QUESTION" -> {
                            trySend(pref.getBoolean(key, true))
                        }
                    }
                }
                defaultPref.registerOnSharedPreferenceChangeListener(listener)
                trySend(defaultPref.getBoolean("SETTING_ON_AUTO_FADE_IN_QUESTION", true))
                awaitClose { defaultPref.unregisterOnSharedPreferenceChangeListener(listener) }
            }
                .catch { }
                .flowOn(Dispatchers.IO)
                .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle)
                .collect { onOff ->
                    CLog.e("TRACE onPageSelected:: $onOff viewpagerAnimationEnabled $viewpagerAnimationEnabled")
                    // Only a change is acted on. Turning the setting on schedules the fade-in, and
                    // turning it off hides the panel without logging a click.
                    if (viewpagerAnimationEnabled != onOff) {
                        viewpagerAnimationEnabled = onOff
                        if (onOff) {
                            startFadeInViewPagerJob()
                        } else {
                            toggleQuestionVisibility(false)
                            btnQuestionAi.isSelected = isQuestionVisible
                        }
                    }
                }
        }

        btnVerseAi.setBackgroundResource(ThemeManager.readMoreBackground)
        btnQuestionAi.setBackgroundResource(ThemeManager.readMoreBackground)
        binding.fieldViewpager.setBackgroundResource(ThemeManager.aiQuestionBackground)
    }

    /**
     * Sizes the pager to the height of the page at position. After a post, it measures that page's
     * item view at its current width with unbounded height and writes the result into the pager's
     * layout params. If the item is not laid out yet, it waits for one layout pass. If no view
     * holder exists for the position, nothing changes.
     */
    private fun requestViewPagerHeight(position: Int) {
        aiViewPager.post {
            val recyclerView = aiViewPager.getChildAt(0) as RecyclerView
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
            val measureAndApplyHeight: (View) -> Unit = { measuredView ->
                measuredView.measure(
                    View.MeasureSpec.makeMeasureSpec(measuredView.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.UNSPECIFIED
                )
                val height = measuredView.measuredHeight

                aiViewPager.layoutParams = aiViewPager.layoutParams.apply {
                    this.height = height
                }
                aiViewPager.requestLayout()
            }

            viewHolder?.itemView?.let { itemView ->
                if (itemView.isLaidOut && !itemView.isLayoutRequested) {
                    measureAndApplyHeight(itemView)
                } else {
                    itemView.addOnLayoutChangeListener(
                        object : View.OnLayoutChangeListener {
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
                                // The listener removes itself first so it fires only once.
                                v.removeOnLayoutChangeListener(this)
                                measureAndApplyHeight(v)
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Flips the question panel between VISIBLE and GONE; isClick only decides whether the event is
     * logged. A pending fade-in is cancelled first so it cannot show again a panel that was just
     * hidden.
     */
    private fun toggleQuestionVisibility(isClick: Boolean) {
        fadeInJob?.cancel()
        if (fieldViewpager.visibility == View.VISIBLE) {
            if (isClick) {
                EventLogger.sendEventLog("click_ai_question_invisible")
            }
            fieldViewpager.visibility = View.GONE
        } else {
            if (isClick) {
                EventLogger.sendEventLog("click_ai_question_show")
            }
            // The height request is posted, so it runs after the panel has become visible.
            requestViewPagerHeight(aiViewPager.currentItem)
            fieldViewpager.visibility = View.VISIBLE
        }
    }

    private fun submitQuestions(question: List<QuestionContentItem>?) {
        // Groups questions by verse and flattens them back, so questions on the same verse sit
        // together, in order of first appearance: verses [1, 2, 1] become [1, 1, 2]. A null input
        // stays null, and the button is then hidden.
        val questions = question?.groupBy { it.verse }?.mapValues { it.value.toList() }?.values?.toList()?.flatten()
        btnQuestionAi.visibility =
            if (questions.isNullOrEmpty()) View.GONE else View.VISIBLE
        btnQuestionAi.isSelected = isQuestionVisible
        // Once the list is applied, the indicator is reset to the first page.
        aiQuestionAdapter.submitList(questions) {
            binding.indicator.onPageScrolled(0, 0f)
        }

        // With questions present, a disabled fade-in only starts sliding. An enabled one runs the
        // fade-in job, which shows the panel and starts sliding after the fade.
        if (!questions.isNullOrEmpty()) {
            if (!viewpagerAnimationEnabled) {
                startAutoSlideViewPager()
            } else {
                startFadeInViewPagerJob()
            }
        }
    }

    override fun onPageSelected2(listIdx: Int) {
        super.onPageSelected2(listIdx)
        // Changing pages always re-enables the navigator's next action.
        fragment.mActionBar.setPageIndex(listIdx)
        fragment.mMainNavigator.setNextEnabled(true)
    }

    override fun updateVerseContent(list: List<BookItem>, question: List<QuestionContentItem>?) {
        super.updateVerseContent(list, question)
        // An empty result leaves the action bar, the navigator, the questions and the side pane
        // unchanged.
        if (currentItemList.isEmpty().not()) {
            fragment.resetScroll()
            fragment.mActionBar.setTitleItem(currentItemList[0])
            fragment.mActionBar.setBookItem(currentItemList[0])
            fragment.mMainNavigator.setNextEnabled(true)
            fragment.mMainNavigator.update()
            submitQuestions(question)
            updateSideBibleItem()
        }
    }

    override fun updateRecommendContent(
        list: List<RecommendContent>,
        hasFirst: Boolean,
        isRecommend: Boolean,
        question: List<QuestionContentItem>?,
    ) {
        // isRecommend is ignored, and the base class always receives true from this pane.
        super.updateRecommendContent(list, hasFirst, true, question)
        if (list.isEmpty().not()) {
            fragment.resetScroll()
            list.getOrNull(0)?.run {
                bookItem?.let {
                    fragment.mActionBar.setBookItem(it)
                }
            }
            submitQuestions(question)
        }
        // Runs even for an empty list, so the side pane is updated in that case too.
        notifyQuestionList(list, question)
    }

    private fun notifyQuestionList(
        list: List<RecommendContent>,
        question: List<QuestionContentItem>?
    ) {
        // A negative showTogether value skips the side pane.
        if (SettingDataManager.instance.showTogether >= 0) {
            fragment.mSideContentSub.updateRecommendContent(list, question)
        }
    }

    /**
     * Fills one of five fixed recommendation rows chosen by index 0 to 4; any other index changes
     * nothing. Each row gets its title only when it is non-empty, a visible button labelled by
     * getPreFix with a trailing arrow image, and a click that opens the extra content for that
     * book id. Rows 1 to 4 also reveal their spacer.
     */
    override fun updateRecommendItem(
        recommendContent: RecommendContent,
        index: Int,
        isPrimary: Boolean,
    ) {
        val id = recommendContent.bookItem.id

        // Bounds are set to the intrinsic size because an ImageSpan draws its drawable within
        // those bounds. A missing drawable leads to a null span.
        val nextArrowIcon: Drawable? =
            ContextCompat.getDrawable(binding.root.context, R.drawable.icon_small_next_main)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
        val nextArrowImageSpan: ImageSpan? = nextArrowIcon?.let {
            ImageSpan(it, ImageSpan.ALIGN_BASELINE)
        }
        when (index) {
            0 -> {
                recommendContent.content.title?.let {
                    if (it.isNotEmpty()) {
                        binding.textTitle1.text = recommendContent.content.title
                        binding.textTitle1.visibility = View.VISIBLE
                    }
                }
                binding.btnExtra1.visibility = View.VISIBLE
                setTextWithImageSpan(
                    getPreFix(recommendContent.bookItem, true),
                    binding.btnExtra1,
                    nextArrowImageSpan,
                )
                binding.btnExtra1.setOnClickListener {
                    openRecommendExtra(id, index, isPrimary)
                }
            }
            1 -> {
                recommendContent.content.title?.let {
                    if (it.isNotEmpty()) {
                        binding.textTitle2.text = recommendContent.content.title
                        binding.textTitle2.visibility = View.VISIBLE
                    }
                }
                binding.space2.visibility = View.VISIBLE
                binding.btnExtra2.visibility = View.VISIBLE
                binding.btnExtra2.setOnClickListener {
                    openRecommendExtra(id, index, isPrimary)
                }
                setTextWithImageSpan(
                    getPreFix(recommendContent.bookItem, true),
                    binding.btnExtra2,
                    nextArrowImageSpan,
                )
            }
            2 -> {
                recommendContent.content.title?.let {
                    if (it.isNotEmpty()) {
                        binding.textTitle3.text = recommendContent.content.title
                        binding.textTitle3.visibility = View.VISIBLE
                    }
                }

                binding.btnExtra3.visibility = View.VISIBLE
                binding.space3.visibility = View.VISIBLE
                binding.btnExtra3.setOnClickListener {
                    openRecommendExtra(id, index, isPrimary)
                }
                setTextWithImageSpan(
                    getPreFix(recommendContent.bookItem, true),
                    binding.btnExtra3,
                    nextArrowImageSpan,
                )
            }
            3 -> {
                recommendContent.content.title?.let {
                    if (it.isNotEmpty()) {
                        binding.textTitle4.text = recommendContent.content.title
                        binding.textTitle4.visibility = View.VISIBLE
                    }
                }

                binding.space4.visibility = View.VISIBLE
                binding.btnExtra4.visibility = View.VISIBLE
                setTextWithImageSpan(
                    getPreFix(recommendContent.bookItem, true),
                    binding.btnExtra4,
                    nextArrowImageSpan,
                )
                binding.btnExtra4.setOnClickListener {
                    openRecommendExtra(id, index, isPrimary)
                }
            }
            4 -> {
                recommendContent.content.title?.let {
                    if (it.isNotEmpty()) {
                        binding.textTitle5.text = recommendContent.content.title
                        binding.textTitle5.visibility = View.VISIBLE
                    }
                }

                binding.space5.visibility = View.VISIBLE
                binding.btnExtra5.visibility = View.VISIBLE
                setTextWithImageSpan(
                    getPreFix(recommendContent.bookItem, true),
                    binding.btnExtra5,
                    nextArrowImageSpan,
                )
                binding.btnExtra5.setOnClickListener {
                    openRecommendExtra(id, index, isPrimary)
                }
            }

        }
    }

    override fun updateRecommendActionbar(
        bookName: String?,
        bookIndex: Int?,
        isNextEnable: Boolean,
    ) {
        super.updateRecommendActionbar(bookName, bookIndex, isNextEnable)
        fragment.mActionBar.setBookName(bookName, bookIndex)
        fragment.mMainNavigator.setNextEnabled(isNextEnable)
        fragment.mActionBar.refresh()
        // A null bookIndex disables the book index control, and any value enables it.
        if (bookIndex == null) {
            fragment.mActionBar.setBookIndexEnabled(false)
        } else {
            fragment.mActionBar.setBookIndexEnabled(true)
        }
    }

    override fun attachFragment(fragment: MainFragment) {
        // The base attach runs first so that fragment is set before the controller is bound to it
        // and before initView uses its lifecycle scope.
        super.attachFragment(fragment)
        bibleDataManager = PrimaryBibleDataManager.instance
        itemController.bind(this.fragment, this)
        initView()
    }

    /**
     * Waits one second, then shows the panel, sizes it and fades it in over one second. When the
     * fade ends, auto-slide starts. The flag is checked only at launch, and the job runs in the
     * view lifecycle scope, so it stops with the view.
     */
    private fun startFadeInViewPagerJob() {
        fadeInJob?.cancel()
        fadeInJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
            if (!viewpagerAnimationEnabled) {
                return@launch
            }
            delay(1000)
            binding.fieldViewpager.visibility = View.VISIBLE
            requestViewPagerHeight(aiViewPager.currentItem)
            fieldViewpager.fadeIn(duration = 1000) {
                startAutoSlideViewPager()
                btnQuestionAi.isSelected = isQuestionVisible
                EventLogger.sendEventLog("ai_question_instantly_show")
                val currentFadeInCount =
                    SharedPreferenceManager.getInt("SETTING_ON_AUTO_FADE_IN_QUESTION_GUIDE", 0)
                // The guide shows on the first five fade-ins: counts 0 to 4 show it and increment
                // the stored count, so after the fifth the count is 5 and the guide is cleared and
                // hidden from then on.
                val show = if (currentFadeInCount < 5) {
                    SharedPreferenceManager.putInt(
                        "SETTING_ON_AUTO_FADE_IN_QUESTION_GUIDE",
                        currentFadeInCount + 1
                    )
                    true
                } else {
                    binding.txtQiVerseGuide.text = ""
                    false
                }
                binding.txtQiVerseGuide.visibility = if (show) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Loads the verses for this title, chapter and verse, resets the scroll, shows them and then
     * syncs the side pane.
     */
    fun moveToVerse(title: String, chapter: Int, verse: Int) {
        val list = bibleDataManager.getVerseItems(chapter, verse, title)
        fragment.resetScroll()
        itemController.setItems(list)
        updateSideBibleItem()
    }

    /**
     * Runs only when the side pane is enabled. Outside primary editing, the side pane shows the
     * same range, starting at the first current item with a limit equal to the item count, and
     * that item's title must be non-null. While the primary pane is being edited, the side pane
     * only reloads its current page and the action bar is refreshed.
     */
    fun updateSideBibleItem() {
        CLog.e("WTF_JDI", "setSideBibleItemIfNeed")
        if (SettingDataManager.instance.showTogether >= 0) {
            if (DataManager.instance.editType != EditedItems.Type.PRIMARY) {
                if (currentItems.size > 0) {
                    fragment.mSideContentSub.updateContent(
                        title = currentItems[0].title!!,
                        chapter = currentItems[0].chapter,
                        verse = currentItems[0].verse,
                        limit = currentItems.size
                    )
                }
            } else {
                fragment.mSideContentSub.getItemController().move(ItemController.Move.CURRENT)
                fragment.mActionBar.refresh()
            }
        }
    }
}
