/*
 * A three-tab picker with Book, Chapter and Verse tabs, where the verse tab is hidden, so the flow
 * is book and then chapter. setBookPosition resolves the starting BookItem from BibleDataManager
 * for the current bible type. On attach, the three adapters are filled from that item and the book
 * list is scrolled to the position the book adapter returns. Picking a book reloads the chapter
 * list and switches to it. Picking a chapter reports the book's index, looked up by its title,
 * plus the chapter number with no verse, then closes through the ad-showing dismiss.
 */
package lib.bible.popup

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import lib.bible.AppManager
import lib.bible.BaseDialog
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.BibleDataManager
import lib.bible.data.Book
import lib.bible.data.BookItem
import lib.bible.data.BookPos
import lib.bible.databinding.DialogSelectorBinding
import lib.page.core.BaseActivity2
import lib.page.core.util.CLog

class DialogSelector : BaseDialog() {
    interface SelectListener {
        /**
         * verse defaults to null, and this dialog never passes one.
         */
        fun onSelect(book: Int, chapter: Int, verse: Int? = null)
    }

    private lateinit var binding: DialogSelectorBinding
    private var bookItem: BookItem? = null
    private var selectListener: SelectListener? = null

    private lateinit var bookAdapter: QuizBookAdpater
    private lateinit var chapterAdapter: ChapterAdapter
    private lateinit var verseAdapter: VerseAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val activity = AppManager.getCurrentActivity() as BaseActivity2
        activity.preloadAd("category_cancel")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initViews()
        setClickListeners()
        applyUnderlineColor()
        refreshAdapters()
    }

    /**
     * getBookItem takes chapter, verse and book in that order, unlike this method's parameters.
     * The resulting item is only used on the next attach, so call this before the dialog is shown.
     */
    fun setBookPosition(
        book: String,
        chapter: Int,
        verse: Int
    ): DialogSelector {
        val bookData = AppManager.getConstants().getBibleType()
        bookItem = BibleDataManager.getInstance(bookData).getBookItem(chapter, verse, book)
        return this
    }

    private fun applyUnderlineColor() {
        binding.titleUnderline.setBackgroundColor(ThemeManager.getAppBarSelColor())
    }

    private fun initViews() {
        binding.buttonBook.setText(R.string.title_book)
        binding.buttonChapter.setText(R.string.str_chapter)
        // With this button hidden, the verse list can never be reached through the tabs.
        binding.buttonVerse.setVisibility(View.GONE)
        binding.buttonVerse.setText(R.string.str_verse)

        setupAdapters()
        // The dialog opens on the chapter tab even though the book tab comes first.
        showChapterList()
    }

    private fun setClickListeners() {
        binding.buttonBook.setOnClickListener { onBookButtonClick(it) }
        binding.buttonChapter.setOnClickListener { onChapterButtonClick(it) }
        binding.buttonVerse.setOnClickListener { onVerseButtonClick(it) }
        binding.buttonDone.setOnClickListener { onDoneButtonClick(it) }
    }

    private fun setupAdapters() {
        val quizBookAdapterListener = object : QuizBookAdapterListener {
            // bookPos is not used. Only the chosen book is passed on to fill the chapter list.
            override fun onBookSelected(book: Book, bookPos: BookPos?) {
                chapterAdapter.refreshData(book)
                switchToChapterList()
            }
        }
        bookAdapter = QuizBookAdpater(context, quizBookAdapterListener)
        binding.bookList.adapter = bookAdapter

        val chapterAdapterListener = object : ChapterAdapterListener {
            override fun onChapterSelected(book: Book?, chapter: Int) {
                // A null book skips the callback, but the dialog still closes. The index comes
                // from matching book.title in the manager for the current bible type.
                if (book != null) {
                    selectListener?.let { listener ->
                        val manager = BibleDataManager.getInstance(AppManager.getConstants().getBibleType())
                        listener.onSelect(manager.getBookIndex(book.title), chapter)
                    }
                }
                dismiss()
            }
        }
        chapterAdapter = ChapterAdapter(context, chapterAdapterListener)
        binding.listChapter.adapter = chapterAdapter

        val verseAdapterListener = object : VerseAdapterListener {
            override fun onVerseSelected(
                book: Book?,
                chapter: Int,
                verse: Int
            ) {
                // A verse tap only closes the dialog and reports nothing to selectListener.
                dismiss()
            }
        }
        verseAdapter = VerseAdapter(context, verseAdapterListener)
        binding.listVerse.adapter = verseAdapter
    }

    fun getBinding(): DialogSelectorBinding {
        return binding
    }

    fun setBinding(binding: DialogSelectorBinding) {
        this.binding = binding
    }

    fun getChapterAdapter(): ChapterAdapter {
        return chapterAdapter
    }

    fun setChapterAdapter(chapterAdapter: ChapterAdapter) {
        this.chapterAdapter = chapterAdapter
    }

    fun getSelectListener(): SelectListener? {
        return selectListener
    }

    fun getVerseAdapter(): VerseAdapter {
        return verseAdapter
    }

    private fun onBookButtonClick(view: View) {
        showBookList()
    }

    private fun switchToChapterList() {
        showChapterList()
    }

    private fun onChapterButtonClick(view: View) {
        showChapterList()
    }

    private fun onVerseButtonClick(view: View) {
        // The verse tab has no action here
    }

    private fun onDoneButtonClick(view: View) {
        dismiss()
    }

    /**
     * Hides all three lists and dims all three tabs. The show methods call this first and then
     * highlight one tab.
     */
    private fun resetTabs() {
        binding.bookList.visibility = View.GONE
        binding.listChapter.visibility = View.GONE
        binding.listVerse.visibility = View.GONE
        binding.buttonBook.setBackgroundColor(ThemeManager.getAppBarColor())
        binding.buttonBook.setTextColor(ThemeManager.getColorByRes(lib.page.core.R.color.white_transparent_20))
        binding.buttonChapter.setBackgroundColor(ThemeManager.getAppBarColor())
        binding.buttonChapter.setTextColor(ThemeManager.getColorByRes(lib.page.core.R.color.white_transparent_20))
        binding.buttonVerse.setBackgroundColor(ThemeManager.getAppBarColor())
        binding.buttonVerse.setTextColor(ThemeManager.getColorByRes(lib.page.core.R.color.white_transparent_20))
    }

    fun showBookList() {
        resetTabs()

        binding.bookList.visibility = View.VISIBLE
        binding.listVerse.visibility = View.GONE
        binding.listChapter.visibility = View.GONE
        binding.buttonBook.setBackgroundColor(ThemeManager.getAppBarSelColor())
        binding.buttonBook.setTextColor(ThemeManager.getColorByRes(lib.page.core.R.color.white))
    }

    /**
     * Runs nothing when mActivity is null. Dispatchers.Main posts the block rather than running it
     * immediately, so the scroll happens after refreshAdapters has also refreshed the chapter and
     * verse adapters.
     */
    fun scrollBookList(pos: Int) {
        mActivity?.lifecycleScope?.launch(Dispatchers.Main) {
            binding.bookList.scrollToPosition(pos)
        }
    }

    private fun showChapterList() {
        resetTabs()

        binding.listChapter.visibility = View.VISIBLE
        binding.listVerse.visibility = View.GONE
        binding.bookList.visibility = View.GONE
        binding.buttonChapter.setBackgroundColor(ThemeManager.getAppBarSelColor())
        binding.buttonChapter.setTextColor(ThemeManager.getColorByRes(lib.page.core.R.color.white))
    }

    /**
     * bookAdapter.refreshData returns the list position of the current book, which is fed straight
     * into the scroll. Nothing is refreshed while bookItem is null.
     */
    fun refreshAdapters() {
        bookItem?.let {
            scrollBookList(bookAdapter.refreshData(it))
            chapterAdapter.refreshData(it)
            verseAdapter.refreshData(it)
        }
    }

    fun setSelectListener(selectListener: SelectListener): DialogSelector {
        this.selectListener = selectListener
        return this
    }

    fun setVerseAdapter(verseAdapter: VerseAdapter) {
        this.verseAdapter = verseAdapter
    }

    /**
     * Logs the current activity, then shows the "category_cancel" ad preloaded in onCreate. The
     * dialog only closes when the ad callback calls dismissDialog.
     */
    override fun dismiss() {
        val activity = AppManager.getCurrentActivity() as BaseActivity2
        CLog.d("JDOE", "ACTIVITY :: $activity")
        activity.showNativeAd(
            "category_cancel",
            R.raw.basic_start,
            R.raw.basic_repeat,
            ""
        ) {
            dismissDialog()
        }
    }

    /**
     * Bypasses the ad and closes immediately.
     */
    fun dismissDialog() {
        super.dismiss()
    }
}
