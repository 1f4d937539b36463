/*
 * Holds the shared logic behind the main screen's verse panel: it fills up to five verse slots
 * from either a plain verse list or a recommendation list and controls whether the AI question
 * section shows. It also sends chapter, quiz and category events over EventBus and opens the AI
 * chat or search popup. The host must call attachFragment and bindViews before any update method,
 * because every update and hideAllViews touch lateinit views and the item list. Each update clears
 * currentItemList, hides every view, then shows only the slots it fills. Subclasses plug in
 * through updateRecommendItem and several empty open hooks.
 */
package lib.bible

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2

import com.callalin.libbiblecommon.recommend.repository.RecommendRepository

import java.io.Serializable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.flowOn

import lib.bible.aichat.AiChatActivity
import lib.bible.aichat.data.AnswerMode
import lib.bible.aichat.data.QuestionContentItem
import lib.bible.aichat.ui.adapter.MainQuestionAdapter
import lib.bible.aichat.ui.dialog.AiVerseQuestionBottomFragment
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.data.BaseBibleDataManager
import lib.bible.data.BookItem
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.RecommendContent
import lib.bible.data.user.DataManager
import lib.bible.data.user.EditedItems
import lib.bible.data.user.SettingDataManager
import lib.bible.databinding.LayoutMainContentBinding
import lib.bible.events.ChapterFlagEvent
import lib.bible.events.QuizFlagEvent
import lib.bible.utils.Extensions
import lib.bible.utils.FontUtil
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

import org.greenrobot.eventbus.EventBus

abstract class BaseContentSub {

    val aiQuestionAdapter: MainQuestionAdapter by lazy {
        // The adapter is created on first access. Its callbacks route card taps to the chat
        // launcher, the more-dialog and the pager steppers defined below.
        MainQuestionAdapter(
            isMain = true,
            onClickMore = ::showQuestionMoreDialog,
            onClickRoot = ::openQuestionChat,
            onClickNext = ::moveToNextPage,
            onClickPrev = ::moveToPrevPage,
            onClickClose = {
                // 뷰페이저 영역 보임/숨김 전환
                if (::aiViewPager.isInitialized) {
                    // The check tests aiViewPager, but the code toggles fieldViewpager. bindViews
                    // assigns both in the same call, so one being initialized means the other is
                    // too. The toggle switches between VISIBLE and INVISIBLE, so the container
                    // keeps its layout space.
                    if (fieldViewpager.visibility == View.VISIBLE) {
                        fieldViewpager.visibility = View.INVISIBLE
                    } else {
                        fieldViewpager.visibility = View.VISIBLE
                    }
                }
            }
        )
    }
    /**
     * This is a SharedPreferences key, so the slide count persists across launches. Auto-sliding
     * stops for good once the stored count reaches 10.
     */
    val slideAnimationCountKey = "SLIDE_ANIMATION_COUNT" // 슬라이드 애니메이션 재생 횟수를 추적하는 키
    /**
     * attachFragment sets this. Accessing it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var fragment: MainFragment // 부모 프래그먼트
    /**
     * Nothing in this class assigns this field. It must be set before updateVerseContent runs,
     * because the chapter and quiz checks call existsVerse on it.
     */
    lateinit var bibleDataManager: BaseBibleDataManager
    /**
     * attachFragment creates this list, and each update method refills it in place. openAiChat
     * sends a copy of it to the chat screen.
     */
    lateinit var currentItemList: MutableList<BookItem>
    /**
     * Each call to startAutoSlideViewPager replaces this job. The private setter keeps outside
     * code from swapping it without cancelling the old one.
     */
    var autoSlideJob: Job? = null // 자동 슬라이드 작업
        private set

    val dataManager: BaseBibleDataManager
        get() = bibleDataManager

    /**
     * This is a read-only view of the same mutable list, so it reflects later clears and refills.
     */
    val currentItems: List<BookItem>
        get() = currentItemList

    /**
     * Returns null when the last update supplied no items.
     */
    val firstItem: BookItem?
        get() = if (currentItemList.size > 0) currentItemList[0] else null

    /**
     * These are the five verse slots, each made of a layout, an extra button, a title and a main
     * text. Spaces 2 to 5 sit between the slots. The slot index 0 to 4 used by updateVerseItem and
     * applyTextStyle maps to the suffixes 1 to 5.
     */
    lateinit var root: LinearLayout
    lateinit var layoutContent1: LinearLayout
    lateinit var btnExtra1: TextView
    lateinit var textTitle1: TextView
    lateinit var textMainContent1: TextView
    lateinit var space2: Space
    lateinit var layoutContent2: LinearLayout
    lateinit var btnExtra2: TextView
    lateinit var textTitle2: TextView
    lateinit var textMainContent2: TextView
    lateinit var space3: Space
    lateinit var layoutContent3: LinearLayout
    lateinit var btnExtra3: TextView
    lateinit var textTitle3: TextView
    lateinit var textMainContent3: TextView
    lateinit var space4: Space
    lateinit var layoutContent4: LinearLayout
    lateinit var btnExtra4: TextView
    lateinit var textTitle4: TextView
    lateinit var textMainContent4: TextView
    lateinit var space5: Space
    lateinit var layoutContent5: LinearLayout
    lateinit var btnExtra5: TextView
    lateinit var textTitle5: TextView
    lateinit var textMainContent5: TextView

    /**
     * Builds the reference prefix that goes before a verse's text, and it ends in a space so it
     * can be joined directly to the contents. Example: for a book titled John, chapter 3, verse
     * 16, typeB gives "John 3:16 ". typeC gives the same only when isExtra is true. Any other edit
     * type gives "3:16 " only when verseCount exceeds 1. Every other case returns an empty string.
     */
    fun getPreFix(bookItem: BookItem, isExtra: Boolean = false): String {
        
        val sb = StringBuffer()

        sb.apply {
            if (DataManager.instance.editType == EditedItems.Type.typeB) {
                append("${bookItem.bookTitle} ${bookItem.chapter}:${bookItem.verse} ")
            } else if (DataManager.instance.editType == EditedItems.Type.typeC) {
                if(isExtra) {
                    append("${bookItem.bookTitle} ${bookItem.chapter}:${bookItem.verse} ")
                }
            }
            else {
                if (SettingDataManager.instance.verseCount > 1) {
                    append("${bookItem.chapter}:${bookItem.verse} ")
                }
            }
        }

        return sb.toString()
    }


    /**
     * This AI section is assigned in bindViews together with the slot views. hideAllViews hides
     * fieldAi, btnQuestionAi, fieldViewpager and txtQiVerseGuide.
     */
    lateinit var btnVerseAi: TextView
    lateinit var btnQuestionAi: LinearLayout
    lateinit var fieldAi: LinearLayout
    lateinit var aiViewPager: ViewPager2
    lateinit var txtQiVerseGuide : TextView
    lateinit var fieldViewpager : ConstraintLayout

    /**
     * Starts a 5-second ticker that advances the AI question pager. The coroutine is tied to the
     * fragment's view lifecycle, so it ends when the view is destroyed.
     */
    fun startAutoSlideViewPager() {

        // Cancelling first ensures repeated calls never leave two tickers advancing the pager at
        // once.
        autoSlideJob?.cancel()

        // 자동 슬라이드 10회 이상이면 더 이상 실행하지 않음
        if (SharedPreferenceManager.getInt(slideAnimationCountKey, 0) >= 10) return

        // repeatOnLifecycle restarts the block each time the view reaches RESUMED and cancels it
        // when the view drops below that. The ticker only runs while the screen is in front.
        autoSlideJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The ticker's first tick arrives after one full 5000 ms delay, not immediately.
                ticker(delayMillis = 5000)
                    .consumeAsFlow()
                    .flowOn(Dispatchers.Main)
                    .collect {
                        // A tick is skipped while the pager is unbound or not VISIBLE. A skipped
                        // tick does not count toward the limit.
                        if (::aiViewPager.isInitialized && aiViewPager.isVisible) {

                            // 10회 도달 시 타이머 중단
                            if (SharedPreferenceManager.getInt(slideAnimationCountKey, 0) >= 10) {
                                // This cancels the outer launched job, which also ends the
                                // repeatOnLifecycle loop. The ticker does not restart on the next
                                // resume.
                                autoSlideJob?.cancel()
                                return@collect
                            }

                            val currentItem = aiViewPager.currentItem
                            // The index wraps at the end of the list. Example: with 3 questions,
                            // page 2 goes to 0 and page 0 goes to 1.
                            val nextItem = if (currentItem == aiQuestionAdapter.itemCount - 1) 0 else currentItem + 1
                            with(Extensions) {
                                // with(Extensions) brings the setCurrentItemWithDuration extension
                                // into scope. 150 is passed as its duration.
                                aiViewPager.setCurrentItemWithDuration(nextItem, 150)
                            }

                            // PrimaryContentSub 에서만 애니메이션 횟수 증가
                            if (this@BaseContentSub.javaClass.name == "lib.bible.PrimaryContentSub") {
                                // The runtime class name must match exactly, so only
                                // PrimaryContentSub instances use up the 10-slide budget. Other
                                // subclasses slide without changing the stored count.
                                SharedPreferenceManager.putInt(
                                    slideAnimationCountKey,
                                    SharedPreferenceManager.getInt(slideAnimationCountKey, 0) + 1
                                )
                            }
                        }
                    }
            }
        }
    }

    /**
     * updateRecommendContent calls this once per recommendation, after the slot's text has been
     * filled, with the same index.
     */
    abstract fun updateRecommendItem(recommendContent: RecommendContent, index: Int, isPrimary: Boolean)

    /**
     * This is a no-op hook that subclasses may override.
     */
    open fun onPageSelected2(position: Int) {
        // Sub class에서 구현
    }

    /**
     * Shows a plain verse list and then runs the chapter-read, quiz and chapter-start bookkeeping
     * for its first item. The list is copied into currentItemList before any view work.
     */
    open fun updateVerseContent(itemList: List<BookItem>, question: List<QuestionContentItem>?) {
        currentItemList.clear()
        currentItemList.addAll(itemList)
        hideAllViews() // 뷰 초기화


        if (itemList.size > 0) {

            // The loop covers every item, but applyTextStyle and updateVerseItem only act on
            // indices 0 to 4. Items past the fifth stay in currentItemList without being shown.
            val limitCount = itemList.size
            for (i in 0..< limitCount) {
                val item = itemList[i]
                applyTextStyle(i) // 스타일 적용
                updateVerseItem(item, i)
            }
        } else {

            // With no items, only the first slot is styled and shown, and it holds the empty-verse
            // message.
            applyTextStyle(0)

            layoutContent1.visibility = View.VISIBLE
            textMainContent1.text = fragment.getString(R.string.txt_empty_verse)
        }

        fragment.setVisibleGap1Verse(itemList.size)

        CLog.d("GHLEE", "btn_verse_ai visible")
        // The AI section shows only when there is at least one item and all three flags are true.
        // is_show_gpt falls back to AiChatActivity.DEFAULT_SHOW_GPT, and the other two flags fall
        // back to true.
        fieldAi.isVisible =
            itemList.isNotEmpty() &&
                    SharedPreferenceManager.getBoolean(
                        "is_show_gpt",
                        AiChatActivity.DEFAULT_SHOW_GPT
                    ) &&
                    SharedPreferenceManager.getBoolean(
                        AiChatActivity.IS_SHOW_AI_BTN_EXPLANATION,
                        true
                    ) &&
                    SharedPreferenceManager.getBoolean(AiChatActivity.IS_SHOW_AI_BTN_ALL, true)


        // Each of the three blocks below runs only in sequential order and only inspects the first
        // item.
        val settingData = SettingDataManager.instance

        //장 읽음
        if (!settingData.isRandomOrder) {
            itemList.getOrNull(0)?.let { item ->
                CLog.d("GHLEE", "장시작 : chapter -> ${item.chapter} verse -> ${item.verse} ")
                val alwaysPrayDbHelper = AlwaysPrayDbHelper.getOrCreateInstance()

                // Because let is inline, this return leaves updateVerseContent itself. When
                // category 152 is missing, the quiz and chapter-start blocks are skipped as well.
                if (!alwaysPrayDbHelper.hasCategory152()) return

                // The chapter-end summary is saved only for a verse that bibleDataManager reports
                // as existing.
                if (bibleDataManager.existsVerse(item.chapter, item.verse, item.bookTitle)) {
                    val primaryBibleDataManager = PrimaryBibleDataManager.instance
                    primaryBibleDataManager.saveChapterEndSummary(item.chapter, item.bookTitle)
                }
            }
        }

        //퀴즈 표시
        if (!settingData.isRandomOrder) {
            itemList.getOrNull(0)?.let { item ->

                if (!AlwaysPrayDbHelper.getOrCreateInstance().hasQuizTable()) return

                // isQuiz uses the same existsVerse check as the block above. The early return just
                // before it also exits the whole method when the quiz table is missing.
                val isQuiz = bibleDataManager.existsVerse(item.chapter, item.verse, item.bookTitle)
                if (isQuiz) {
                    val primaryBibleDataManager = PrimaryBibleDataManager.instance
                    primaryBibleDataManager.saveQuizByBook(item.chapter, item.bookTitle)
                }

                // The QuizFlagEvent is posted whether isQuiz is true or false, but only when the
                // quiz category exists and the edit type is typeA.
                if (AlwaysPrayDbHelper.getOrCreateInstance().hasQuizCategory()) {

                    if (DataManager.instance.editType == EditedItems.Type.typeA) {
                        val quizEvent = QuizFlagEvent(isQuiz)
                        EventBus.getDefault().post(quizEvent)
                    }
                }
            }
        }

        //장 마지막 읽음
        if (!settingData.isRandomOrder) {
            itemList.getOrNull(0)?.let { item ->
                CLog.d("GHLEE", "장끝남 : chapter -> ${item.chapter} verse -> ${item.verse} ")

                val alwaysPrayDbHelper = AlwaysPrayDbHelper.getOrCreateInstance()

                // This has the same whole-method early return as the chapter-end block.
                if (!alwaysPrayDbHelper.hasCategory152()) return

                if (bibleDataManager.existsVerse(item.chapter, item.verse, item.bookTitle)) {
                    val primaryBibleDataManager = PrimaryBibleDataManager.instance
                    // The start summary uses the book's last item, not the displayed one, and it
                    // is skipped when findLastItemInBook returns null.
                    val lastItem = primaryBibleDataManager.findLastItemInBook()
                    if (lastItem != null) {
                        primaryBibleDataManager.saveChapterStartSummary(
                            lastItem.chapter,
                            lastItem.bookTitle
                        )
                    }

                    CLog.d("GHLEE", "bus 가요")
                }
                // This runs even when existsVerse was false. Any first verse of a chapter posts
                // the chapter-start flag in typeA.
                if (item.verse == 1) {
                    CLog.d("GHLEE", "bus ChapterFlagEvent")
                    if (DataManager.instance.editType == EditedItems.Type.typeA) {
                        val chapterFlagEvent = ChapterFlagEvent(
                            isFirstOfVerse = true,
                            isEndOfVerse = false,
                            isRecommend = false
                        )
                        EventBus.getDefault().post(chapterFlagEvent)
                    }
                }
            }
        }
    }

    /**
     * Fills one slot with the prefix followed by the verse text. Example: a non-typeB, non-typeC
     * edit type with verseCount 2 and an item at 3:16 gives "3:16 " plus the contents. An index
     * outside 0 to 4 changes nothing.
     */
    fun updateVerseItem(item: BookItem, index: Int) {
        CLog.w("WTF_JDI", "updateContentInternal :: item : ${item.contents}, index: $index")
        val sb = StringBuffer()
        when (index) {
            0 -> {
                layoutContent1.visibility = View.VISIBLE

                sb.append(getPreFix(item)).append(item.contents)

                textMainContent1.text = sb.toString()
            }

            1 -> {
                layoutContent2.visibility = View.VISIBLE
                sb.append(getPreFix(item)).append(item.contents)
                textMainContent2.text = sb.toString()
            }

            2 -> {
                layoutContent3.visibility = View.VISIBLE
                sb.append(getPreFix(item)).append(item.contents)
                textMainContent3.text = sb.toString()
            }

            3 -> {
                layoutContent4.visibility = View.VISIBLE
                sb.append(getPreFix(item)).append(item.contents)
                textMainContent4.text = sb.toString()
            }

            4 -> {
                layoutContent5.visibility = View.VISIBLE
                sb.append(getPreFix(item)).append(item.contents)
                textMainContent5.text = sb.toString()
            }
        }
    }

    /**
     * Shows a recommendation list. The slots hold each entry's bookItem, and the subclass then
     * decorates each slot through updateRecommendItem.
     */
    open fun updateRecommendContent(
        recommendContentList: List<RecommendContent>,
        hasFirst: Boolean, isPrimary: Boolean,
        question: List<QuestionContentItem>?,
    ) {

        currentItemList.clear()
        // Only the bookItems are kept, so currentItems and openAiChat see verses, not the
        // recommendation wrappers.
        currentItemList.addAll(recommendContentList.map { it.bookItem })
        hideAllViews() // 뷰 초기화

        CLog.w("WTF_JDI", "updateRecommendContent 111 : ${recommendContentList.size}")

        if (recommendContentList.isNotEmpty()) {
            CLog.w("WTF_JDI", "updateRecommendContent 222")

            recommendContentList.forEachIndexed { index, item ->

                applyTextStyle(index)
                updateVerseItem(item.bookItem, index)
                updateRecommendItem(item, index, isPrimary)

            }
        } else {
            // With an empty list, the primary panel shows two placeholder lines in slots 1 and 2,
            // while any other panel stays fully hidden.
            if(isPrimary) {
                applyTextStyle(0)
                layoutContent1.visibility = View.VISIBLE
                textMainContent1.text = fragment.getString(R.string.txt_empty_verse)
                applyTextStyle(1)
                layoutContent2.visibility = View.VISIBLE
                textMainContent2.text = fragment.getString(R.string.txt_empty_verse_sub)

            }
        }

        // 현재 카테고리 이름을 조회해 이벤트로 전달
        if (hasFirst) {

            // The category name is looked up on the IO dispatcher and posted back on Main. The
            // event therefore arrives after this method has returned, and no event is sent when
            // the category or its name is null.
            val repository = RecommendRepository.getOrCreateInstance(AppManager.constants.recommendDbName)
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                val bookTitle = repository.getCurrentCategory()?.category?.categoryName
                bookTitle?.let {
                    withContext(Dispatchers.Main) {
                        EventBus.getDefault().post(
                            ChapterFlagEvent(
                                isFirstOfVerse = true,
                                isEndOfVerse = false,
                                isRecommend = true,
                                extraStr = bookTitle
                            )
                        )
                    }
                }
            }
        } else {
            // With no first entry, the flag event goes out synchronously and carries no category
            // name.
            EventBus.getDefault().post(
                ChapterFlagEvent(
                    isFirstOfVerse = false,
                    isEndOfVerse = false,
                    isRecommend = true
                )
            )
        }

        fragment.setVisibleGap1Verse(recommendContentList.size)


        // This uses the same visibility rule as updateVerseContent, keyed on whether any
        // recommendations exist.
        fieldAi.isVisible =
            recommendContentList.isNotEmpty() &&
                    SharedPreferenceManager.getBoolean(
                        "is_show_gpt",
                        AiChatActivity.DEFAULT_SHOW_GPT
                    ) &&
                    SharedPreferenceManager.getBoolean(
                        AiChatActivity.IS_SHOW_AI_BTN_EXPLANATION,
                        true
                    ) &&
                    SharedPreferenceManager.getBoolean(AiChatActivity.IS_SHOW_AI_BTN_ALL, true)

    }

    /**
     * This is an empty hook for subclasses, and every parameter has a default value.
     */
    open fun updateRecommendActionbar(
        bookName: String? = "", bookIndex: Int?,
        isNextEnable: Boolean = true,
    ) {
    }

    /**
     * Must run before any update or hideAllViews call, since those read the lateinit views.
     * hideAllViews comes last so every view it touches is already assigned and the panel starts
     * fully hidden.
     */
    fun bindViews(binding: LayoutMainContentBinding) {

        // 기본 뷰
        root = binding.root

        // contents 1
        layoutContent1 = binding.layoutContent1
        btnExtra1 = binding.btnExtra1
        textTitle1 = binding.textTitle1
        textMainContent1 = binding.textMainContent1

        // gap 2
        space2 = binding.space2

        // contents 2
        layoutContent2 = binding.layoutContent2
        btnExtra2 = binding.btnExtra2
        textTitle2 = binding.textTitle2
        textMainContent2 = binding.textMainContent2

        // gap 3
        space3 = binding.space3

        // contents 3
        layoutContent3 = binding.layoutContent3
        btnExtra3 = binding.btnExtra3
        textTitle3 = binding.textTitle3
        textMainContent3 = binding.textMainContent3

        // gap 4
        space4 = binding.space4

        // contents 4
        layoutContent4 = binding.layoutContent4
        btnExtra4 = binding.btnExtra4
        textTitle4 = binding.textTitle4
        textMainContent4 = binding.textMainContent4

        // gap 5
        space5 = binding.space5

        // contents 5
        layoutContent5 = binding.layoutContent5
        btnExtra5 = binding.btnExtra5
        textTitle5 = binding.textTitle5
        textMainContent5 = binding.textMainContent5

        // ai 버튼
        btnVerseAi = binding.btnAi
        aiViewPager = binding.viewPager
        fieldAi = binding.fieldAi
        btnQuestionAi = binding.btnQuestionAi
        txtQiVerseGuide = binding.txtQiVerseGuide
        fieldViewpager = binding.fieldViewpager

        hideAllViews()
    }

    /**
     * Calling this again replaces currentItemList with a new empty list, dropping whatever the
     * last update stored.
     */
    open fun attachFragment(fragment: MainFragment) {
        this.fragment = fragment
        currentItemList = mutableListOf()
    }

    /**
     * 다음 페이지로 뷰 페이저셋
     */
    fun moveToNextPage() {
        // Steps forward one page without wrapping, unlike the auto-slide ticker.
        aiViewPager.currentItem = aiViewPager.currentItem + 1
    }

    /**
     * 이전 페이지로 뷰 페이저셋
     */
    fun moveToPrevPage() {
        aiViewPager.currentItem = aiViewPager.currentItem - 1
    }

    /**
     * 더보기 Fragment
     */
    fun showQuestionMoreDialog(content : QuestionContentItem) {
        // The local fragment shadows the field, so the sheet is shown on the parent fragment's
        // childFragmentManager via this.fragment. Picking a question in the sheet opens the chat
        // with index -1, so the index-specific click log is skipped.
        val fragment = AiVerseQuestionBottomFragment.newInstance(content)
        fragment.setOnClickListener{
            openQuestionChat(it , -1)
        }
        fragment.show(this.fragment.childFragmentManager, "AiVerseQuestionBottomFragment")
    }

    /** 질문 클릭 이벤트 로그 전송 후 광고 노출 뒤 AI 질문 화면 실행 */
    fun openQuestionChat(content : QuestionContentItem , index : Int = -1) {
        // A missing book id is looked up as "0". The copy retitles the item with the book name and
        // reference, for example "John 3:16", and keeps its other fields.
        val bookName = PrimaryBibleDataManager.instance.getBookName(content.book_id?.toString() ?: "0")
        val item = content.copy(title = "$bookName ${content.chapter}:${content.verse}")

        EventLogger.sendEventLog("click_ai_question_paging")
        // This embeds the question id and index, so a sheet click for id 42 logs
        // "ai_question_click_42_-1". The per-index event below is sent only for real pager
        // positions.
        EventLogger.sendEventLog("ai_question_click_${content.id}_${index}")
        EventLogger.sendEventLog("click_ai_question_instantly_show")
        if(index!=-1){
            EventLogger.sendEventLog("click_ai_question_${index}")
        }

        // When the host is a MainActivity, the chat opens inside the native-ad callback. Otherwise
        // it opens directly with the same extras.
        val activity = fragment.activity as? MainActivity

        if (activity != null) {
            activity.showNativeAd(AiChatActivity.adACtion, R.raw.delivery_pray, isShowAd = true) {
                val intent = Intent(fragment.requireActivity(), AiChatActivity::class.java)
                intent.putExtra("fragmentType", AnswerMode.VERSE_QUESTION.ordinal)
                intent.putExtra("QuestionContentItem", item) // QuestionContentItem으로 세팅

                this.fragment.startActivity(intent)
            }
        } else {
            val intent = Intent(fragment.requireActivity(), AiChatActivity::class.java)
            intent.putExtra("fragmentType", AnswerMode.VERSE_QUESTION.ordinal)
            intent.putExtra("QuestionContentItem", item) // QuestionContentItem으로 세팅

            this.fragment.startActivity(intent)
        }
    }


    /**
     * Opens the search result popup for a single book. is_side is the opposite of isPrimary, and
     * the search starts at index 0 with an empty search word.
     */
    fun openRecommendExtra(locationBookId: Int, locationBookChapter: Int, isPrimary: Boolean) {
        EventLogger.sendEventLog("click_button_recommend_extra")


        val args = Bundle()
        args.putInt("idx", 0)
        args.putString("search_word", "")
        args.putBoolean("is_side", !isPrimary)
        args.putSerializable("list", listOf(locationBookId) as Serializable)

        AppManager.openSearchResultPopup(args)
    }

    /** 공통으로 작동하는 AI 실행 버튼 */
    fun openAiChat() {
        // Sends a snapshot copy of currentItemList, so later refills do not affect the launched
        // chat. If fragment.context is null at launch time, no activity is started.
        val activity = fragment.activity as? MainActivity

        if (activity != null) {
            activity.showNativeAd(AiChatActivity.adACtion, R.raw.delivery_pray, isShowAd = true) {
                val intent = Intent(fragment.context, AiChatActivity::class.java)
                    .apply {
                        putExtra("fragmentType", AnswerMode.VERSE.ordinal)
                        putParcelableArrayListExtra("mCurrentItemList", ArrayList(currentItemList))
                    }
                fragment.context?.startActivity(intent)
            }
        } else {
            val intent = Intent(fragment.context, AiChatActivity::class.java)
                .apply {
                    putExtra("fragmentType", AnswerMode.VERSE.ordinal)
                    putParcelableArrayListExtra("mCurrentItemList", ArrayList(currentItemList))
                }
            fragment.context?.startActivity(intent)
        }
    }

    /**
     * 구절 텍스트 스타일 적용
     * textSize 조절
     */
    fun applyTextStyle(index: Int) {
        // Styles one slot's text. The title is drawn 8 units smaller than the content, so
        // contentSize 20 gives 20 for the text and 12 for the title. Indices outside 0 to 4 are
        // ignored.
        val settingData = SettingDataManager.instance
        val textSize = settingData.contentSize.toFloat()
        val isBold = settingData.isContentBold
        when (index) {
            0 -> {
                textMainContent1.setTextColor(ThemeManager.mainTextColor)
                textMainContent1.textSize = textSize
                textTitle1.textSize = textSize - 8
                if (isBold)
                    FontUtil.setFontWithStyle(
                        textMainContent1,
                        "sans-serif-medium",
                        FontUtil.Type.BOLD
                    )
                else
                    FontUtil.setFont(textMainContent1, "sans-serif-medium")
            }

            1 -> {
                textMainContent2.setTextColor(ThemeManager.mainTextColor)
                textMainContent2.textSize = textSize
                textTitle2.textSize = textSize - 8

                if (isBold)
                    FontUtil.setFontWithStyle(
                        textMainContent2,
                        "sans-serif-medium",
                        FontUtil.Type.BOLD
                    )
                else
                    FontUtil.setFont(textMainContent2, "sans-serif-medium")
            }

            2 -> {
                textMainContent3.setTextColor(ThemeManager.mainTextColor)
                textMainContent3.textSize = textSize
                textTitle3.textSize = textSize - 8

                if (isBold)
                    FontUtil.setFontWithStyle(
                        textMainContent3,
                        "sans-serif-medium",
                        FontUtil.Type.BOLD
                    )
                else
                    FontUtil.setFont(textMainContent3, "sans-serif-medium")
            }

            3 -> {
                textMainContent4.setTextColor(ThemeManager.mainTextColor)
                textMainContent4.textSize = textSize
                textTitle4.textSize = textSize - 8

                if (isBold)
                    FontUtil.setFontWithStyle(
                        textMainContent4,
                        "sans-serif-medium",
                        FontUtil.Type.BOLD
                    )
                else
                    FontUtil.setFont(textMainContent4, "sans-serif-medium")
            }

            4 -> {
                textMainContent5.setTextColor(ThemeManager.mainTextColor)
                textMainContent5.textSize = textSize
                textTitle5.textSize = textSize - 8

                if (isBold)
                    FontUtil.setFontWithStyle(
                        textMainContent5,
                        "sans-serif-medium",
                        FontUtil.Type.BOLD
                    )
                else
                    FontUtil.setFont(textMainContent5, "sans-serif-medium")
            }
        }
    }

    /**
     * 마지막 글자를 이미지 스팬으로 대체
     */
    fun setTextWithImageSpan(text: String, textView: TextView, imageSpan: ImageSpan?) {

        // Only the last character is covered by the span. For "Amen*", the span runs from index 4
        // to 5. Empty text leaves the view unchanged.
        if (text.isNotEmpty()) {
            val spannable = SpannableString(text)

            val start = text.length - 1
            val end = text.length
            spannable.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = spannable
        }
    }

    /**
     * Resets every slot, extra button, title, spacer and AI container to GONE. The update methods
     * then show only the slots they fill.
     */
    fun hideAllViews() {
        layoutContent1.visibility = View.GONE
        layoutContent2.visibility = View.GONE
        layoutContent3.visibility = View.GONE
        layoutContent4.visibility = View.GONE
        layoutContent5.visibility = View.GONE
        btnExtra1.visibility = View.GONE
        btnExtra2.visibility = View.GONE
        btnExtra3.visibility = View.GONE
        btnExtra4.visibility = View.GONE
        btnExtra5.visibility = View.GONE

        textTitle1.visibility = View.GONE
        textTitle2.visibility = View.GONE
        textTitle3.visibility = View.GONE
        textTitle4.visibility = View.GONE
        textTitle5.visibility = View.GONE

        space2.visibility = View.GONE
        space3.visibility = View.GONE
        space4.visibility = View.GONE
        space5.visibility = View.GONE

        fieldAi.visibility = View.GONE
        btnQuestionAi.visibility = View.GONE
        fieldViewpager.visibility = View.GONE

        txtQiVerseGuide.visibility = View.GONE
    }

    
    /**
     * This is an empty hook. The auto-slide job needs no cleanup here because it runs in the view
     * lifecycle scope, which is cancelled when the view is destroyed.
     */
    fun onViewDestroyed() {
    }
}
