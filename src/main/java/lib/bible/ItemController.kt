/*
 * Keeps the page of verses one content sub shows and turns it forward, back or in place. applyMove
 * picks the source from DataManager's edit type: the sub's Bible data manager, EditedDataManager's
 * favourite pages, or the recommend repository for a reading plan. Bible and favourite pages
 * replace items at once and are drawn later on the fragment's lifecycle scope, after their
 * questions load; plan pages are fetched on the IO dispatcher and drawn on the main thread. Only
 * the primary sub turns pages and saves the reading position, while the side sub just redraws.
 * bind must run before anything else, because every other method reads the fragment and sub it
 * sets.
 */
package lib.bible

import androidx.lifecycle.lifecycleScope
import com.callalin.libbiblecommon.recommend.repository.RecommendRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.bible.aichat.data.QuestionContentItem
import lib.bible.aichat.data.toQuestionContentItem
import lib.bible.data.BookItem
import lib.bible.data.RecommendContent
import lib.bible.data.user.DataManager
import lib.bible.data.user.EditedDataManager
import lib.bible.data.user.EditedItems
import lib.bible.data.user.SettingDataManager
import lib.bible.popup.DialogNotiFavoriteLastItem
import lib.bible.popup.book.DialogRecommendCongratulations
import lib.page.core.util.ToastUtil2

/**
 * Loads the verses one content sub shows and moves them a page at a time. What a page is depends
 * on the edit type: the Bible itself, the edited (favourite) list, or the reading plan.
 */
class ItemController {

    /**
     * NEXT and PRE turn the page; CURRENT reloads or redraws the one shown.
     */
    enum class Move { NEXT, PRE, CURRENT }

    /**
     * Both are set by bind; any call that reads them before bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFragment: MainFragment
    lateinit var mContentSub: BaseContentSub

    /**
     * Opened on first use with the app's recommend database name, so Bible and favourite paging
     * never open it.
     */
    val repository: RecommendRepository by lazy {
        RecommendRepository.getOrCreateInstance(AppManager.getConstants().recommendDbName)
    }

    /** The verses shown now. */
    val items: MutableList<BookItem> = mutableListOf()
    /**
     * A fresh copy for every Bible page, never edited in place, so updateContentInternal can tell
     * by identity whether a newer page has arrived.
     */
    var verseList: List<BookItem> = emptyList()
        private set
    /**
     * The last favourites page, kept apart from verseList so a later Bible turn still starts from
     * the Bible page.
     */
    var editedVerseList: List<BookItem> = emptyList()
        private set

    /**
     * Checked on every read, so it follows the sub passed to the latest bind.
     */
    private val isPrimary: Boolean
        get() = mContentSub is PrimaryContentSub

    fun bind(fragment: MainFragment, contentSub: BaseContentSub) {
        mFragment = fragment
        mContentSub = contentSub
    }

    fun attach(fragment: MainFragment, contentSub: BaseContentSub) = bind(fragment, contentSub)

    /** Shows the given verses as they are. */
    fun setItems(list: List<BookItem>) {
        // Only the primary sub saves the reading position, taken from the page's first verse; an
        // empty list saves nothing.
        if (isPrimary && list.isNotEmpty()) savePosition(list[0])
        items.clear()
        items.addAll(list)
        // Copied so that later changes to the caller's list or to items leave the page compared in
        // updateContentInternal untouched.
        verseList = ArrayList(list)
        updateContentInternal()
    }

    fun move(move: Move) = applyMove(move)

    /**
     * Whether the page moved: false when it stays (first or last page), and for a plan page, which
     * loads later and is counted there.
     */
    fun applyMove(move: Move): Boolean {
        // The side view follows the primary one; it only shows its own page again.
        if (!isPrimary) {
            // The side view reports false for every move; on CURRENT it redraws its own verseList.
            if (move == Move.CURRENT) updateContentInternal()
            return false
        }
        return when (DataManager.instance.editType) {
            EditedItems.Type.typeEdited -> moveEdited(move)
            // Plan pages load asynchronously, so this branch reports false even when the page does
            // turn.
            EditedItems.Type.typeRecommend -> { moveRecommend(move); false }
            else -> moveBible(move)
        }
    }

    private fun moveBible(move: Move): Boolean {
        val dataManager = mContentSub.bibleDataManager
        // Turn from the page on screen: the chapter flags (and the reader's resume) read the page
        // through refreshItems, which refills a short page, such as a chapter's first turned back
        // to, up to the verse count.
        if (move != Move.CURRENT && verseList.isNotEmpty()) {
            synchronized(dataManager) { dataManager.bookItems.run { clear(); addAll(verseList) } }
        }
        val list = try {
            when (move) {
                // NEXT follows the random-order setting, but PRE always steps back in order, even
                // in random mode.
                Move.NEXT -> if (SettingDataManager.instance.isRandomOrder) dataManager.loadRandomItems() else dataManager.loadNextPage()
                Move.PRE -> dataManager.loadPrevPage()
                Move.CURRENT -> dataManager.refreshItems()
            }
        } catch (e: NoSuchElementException) {
            // First or last page of the Bible: the page stays.
            ToastUtil2.message(
                if (move == Move.PRE) R.string.err_move_prev_fail_first_item else R.string.err_move_next_fail_last_item, 0
            )
            // Nothing is cleared or saved, so items and verseList still hold the page on screen.
            return false
        }
        if (list.isNotEmpty()) savePosition(list[0])
        items.clear()
        items.addAll(list)
        verseList = ArrayList(list)
        updateContentInternal()
        return true
    }

    /**
     * Remembers where the reader is, and how far into its book, for the progress bars: progress is
     * the chapter's index, which the book lists add 1 to and divide by the book's chapters.
     */
    private fun savePosition(item: BookItem) {
        // The Bible set's id is saved alongside the chapter, verse and book title.
        DataManager.instance.savePosition(item.chapter, item.verse, item.bookTitle, AppManager.getBibleSet().id)
        // A verse with no book saves its position but no book progress.
        val book = item.book ?: return
        // For chapter 3 the stored progress is 2; in a 50-chapter book the lists show (2 + 1) of
        // 50.
        DataManager.instance.updateBookProgress(book, item.id, item.chapter, item.verse, item.chapter - 1)
    }

    private fun moveEdited(move: Move): Boolean {
        // With verseCount 5 and listIndex 10, NEXT loads from 15, PRE from 5 and CURRENT from 10;
        // a negative listIndex counts as 0.
        val count = SettingDataManager.instance.verseCount
        val current = maxOf(DataManager.instance.listIndex, 0)
        val index = when (move) {
            Move.NEXT -> current + count
            Move.PRE -> current - count
            Move.CURRENT -> current
        }
        // With verseCount 5, PRE from listIndex 3 gives -2: the page stays and no message is
        // shown.
        if (index < 0) return false
        val list = EditedDataManager.loadPage(index)
        if (list.isEmpty() && move == Move.NEXT) {
            // Past the last favourite: offer to start over or go back to the Bible.
            DialogNotiFavoriteLastItem().withFragment(mFragment).show()
            return false
        }
        // An empty page on PRE stays put, while an empty CURRENT page is still shown, which
        // empties the view.
        if (list.isEmpty() && move == Move.PRE) return false
        showEdited(list)
        return true
    }

    /** Shows the favourites again from their first page. */
    fun restartFavorite(list: List<BookItem>) {
        showEdited(list)
    }

    private fun showEdited(list: List<BookItem>) {
        // The Bible page stays loaded behind the favourites: the chapter flags read its last verse.
        mContentSub.bibleDataManager.refreshItems()
        items.clear()
        items.addAll(list)
        editedVerseList = ArrayList(list)
        // The draw waits for the questions, so it runs after this method returns, and
        // onPageSelected2 gets listIndex as it is at that moment.
        mFragment.lifecycleScope.launch {
            mContentSub.updateVerseContent(editedVerseList, loadQuestions(editedVerseList))
            mContentSub.onPageSelected2(DataManager.instance.listIndex)
        }
    }

    private fun moveRecommend(move: Move) {
        // Both settings are read on the calling thread before the IO coroutine starts.
        val random = SettingDataManager.instance.isRandomOrder
        val count = SettingDataManager.instance.verseCount
        // Runs on the IO dispatcher; updateRecommendList switches to the main thread itself for
        // the view work.
        mFragment.lifecycleScope.launch(Dispatchers.IO) {
            val contents = when (move) {
                Move.NEXT -> repository.fetchNextContents(random, count)
                Move.PRE -> repository.fetchPreviousContents(random, count)
                Move.CURRENT -> repository.getRecommendContents(count)
            }
            // An empty previous page means the plan's first page is showing: nothing changes and
            // the guide count is not raised.
            if (contents.isEmpty() && move == Move.PRE) return@launch
            // Only a page that moved is counted as read.
            if (move != Move.CURRENT) DataManager.instance.updateGuideCount()
            if (contents.isEmpty() && move == Move.NEXT) {
                // The plan is read to its end: it earns a badge and starts again.
                repository.addBadgeAndReset()
                // After the reset the plan's first page is loaded and shown before the dialog
                // opens.
                val first = repository.getRecommendContents(count)
                updateRecommendList(toRecommendContents(first))
                // The dialog must be shown on the main thread, unlike the repository calls around
                // it.
                withContext(Dispatchers.Main) { showCongratulations() }
                return@launch
            }
            updateRecommendList(toRecommendContents(contents))
        }
    }

    /** The finished plan's congratulation: go on with the chosen plan, or pick another one. */
    private fun showCongratulations() {
        val dialog = DialogRecommendCongratulations()
        // Choosing another plan redraws through applyMove(CURRENT), which fetches again from the
        // repository while the plan is still the edit type.
        dialog.onCategoryChange = { applyMove(Move.CURRENT) }
        // Returning reopens the book dialog as an ordinary click rather than a request.
        dialog.onClickReturn = { mFragment.mActionBar.onClickBookButton(false) }
        dialog.show(mFragment.childFragmentManager, "DialogRecommendCongratulations")
    }

    private suspend fun toRecommendContents(
        contents: List<com.callalin.libbiblecommon.recommend.database.model.Content>
    ): List<RecommendContent> {
        // The current category's name is read once and given to every content on the page; it is
        // null when there is no current category.
        val categoryName = repository.getCurrentCategory()?.category?.categoryName
        val dataManager = mContentSub.bibleDataManager
        // A missing book id becomes 0 and a missing chapter or verse becomes 1; a content whose
        // verse is not found is dropped, so the page may hold fewer than verseCount verses.
        return contents.mapNotNull { content ->
            val title = dataManager.getBookTitleById((content.book_id ?: 0).toString())
            val bookItem = dataManager.findBookItem(content.chapter ?: 1, content.verse ?: 1, title)
            bookItem?.let { RecommendContent(categoryName, content, it) }
        }
    }

    /** Shows a reading-plan page with the questions of its verses. */
    suspend fun updateRecommendList(list: List<RecommendContent>?) {
        // A null list counts as empty, which clears items and shows an empty page.
        val contents = list.orEmpty()
        val bookItems = contents.map { it.bookItem }
        // Questions load before the switch to the main thread, so all the view changes below
        // happen in one step there.
        val questions = loadQuestions(bookItems)
        withContext(Dispatchers.Main) {
            items.clear()
            items.addAll(bookItems)
            // contentIndex 1 marks the plan's first content, drawn as the introduction; an empty
            // page has no first content and is not an intro.
            val isIntro = contents.getOrNull(0)?.content?.contentIndex == 1
            mContentSub.updateRecommendContent(contents, isIntro, false, questions)
            val first = contents.getOrNull(0)
            mContentSub.updateRecommendActionbar(first?.categoryName, first?.content?.contentIndex)
            mFragment.mMainNavigator.refreshNavigatorState()
            mFragment.mMainNavigator.refreshNavigatorView()
            mFragment.updateContent()
        }
    }

    private fun updateContentInternal() {
        // Dispatched, never run at once: the page shows (and its chapter flags arrive) after the
        // caller's step, so the reader's resume does not hide a flag the page has just raised.
        mFragment.lifecycleScope.launch(Dispatchers.Main) {
            val list = verseList
            val questions = loadQuestions(list)
            // A page loaded while the questions were read is shown by its own update, which may
            // land first: this older page must not cover it.
            if (list !== verseList) return@launch
            mContentSub.updateVerseContent(list, questions)
            // Only the primary sub updates the fragment's content.
            if (isPrimary) mFragment.updateContent()
        }
    }

    /** The AI questions of the given verses, or null when there are none. */
    private suspend fun loadQuestions(list: List<BookItem>): List<QuestionContentItem>? {
        // Any exception while waiting, cancellation included, yields null, and the page is drawn
        // without questions.
        val questions = try {
            mFragment.viewModel.updateCurrentAiQuestion(list).await()
        } catch (e: Exception) {
            null
        }
        // A null result stays null rather than becoming an empty list; each question is converted
        // with false and an empty string.
        return questions?.map { it.toQuestionContentItem(false, "") }
    }
}
