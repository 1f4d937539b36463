/*
 * Runs a three-step picker in one dialog: choosing a book fills and opens the chapter list,
 * choosing a chapter fills and opens the verse list, and choosing a verse reports book, chapter
 * and verse to the optional SelectListener and closes. The current step is held in selectedBook,
 * chapter and verse, which the adapter callbacks write and the tab buttons read to block moving
 * ahead early. onCreate must run first to find the views. onAttachedToWindow then builds the
 * adapters, wires the buttons, applies theme backgrounds and opens the book tab.
 */
package lib.bible.search

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import lib.bible.BaseDialog
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.Book
import lib.bible.data.BookPos
import lib.bible.popup.BookAdapter
import lib.bible.popup.BookAdapterListener
import lib.bible.popup.ChapterAdapter
import lib.bible.popup.ChapterAdapterListener
import lib.bible.popup.VerseAdapter
import lib.bible.popup.VerseAdapterListener
import lib.page.core.util.ToastUtil2

class DialogSearchTitleChapterVerse : BaseDialog() {
    private lateinit var buttonBook: Button
    private lateinit var buttonChapter: Button
    private lateinit var buttonDone: Button
    private lateinit var buttonVerse: Button
    private lateinit var layoutTitle: ConstraintLayout
    private lateinit var listBook: RecyclerView
    private lateinit var listChapter: RecyclerView
    private lateinit var listVerse: RecyclerView

    private lateinit var bookAdapter: BookAdapter
    private lateinit var chapterAdapter: ChapterAdapter
    lateinit var verseAdapter: VerseAdapter

    /**
     * Stays null until a book or chapter callback supplies one; the chapter and verse tab buttons
     * check it and show a toast instead of switching tabs.
     */
    private var selectedBook: Book? = null
    private var bookName: String? = null
    /**
     * Zero means no chapter has been chosen yet, so onVerseButtonClick refuses the verse tab while
     * it is 0; a real chapter of 0 would look unselected.
     */
    private var chapter: Int = 0
    private var verse: Int = 0

    /**
     * Assigned through setListener, which returns the dialog so it can be chained after
     * construction; when it is null, picking a verse still dismisses the dialog but reports
     * nothing.
     */
    var listener: SelectListener? = null
        private set

    interface SelectListener {
        fun onVerseSelected(book: Book?, chapter: Int, verse: Int)
    }

    private fun applyTheme() {
        layoutTitle.setBackgroundColor(ThemeManager.getAppBarSelColor())

        buttonBook.setBackgroundResource(ThemeManager.getSearchTab1Button())
        buttonChapter.setBackgroundResource(ThemeManager.getSearchTab2Button())
        buttonVerse.setBackgroundResource(ThemeManager.getSearchTab3Button())
    }

    /**
     * Must run after onCreate because it attaches adapters to the lists found there. The book
     * callback refers to chapterAdapter, which is only assigned further down, but the callback
     * runs on a tap, and by then all three adapters exist.
     */
    private fun setupAdapters() {
        val bookAdapterListener = object : BookAdapterListener {
            override fun onBookSelected(book: Book, bookPos: BookPos?) {
                selectedBook = book
                bookName = book.name
                // refresh chapters
                chapterAdapter.refreshData(selectedBook)
                // open chapter tab
                openChapterTab()
            }
        }
        bookAdapter = BookAdapter(context, bookAdapterListener)
        listBook.setAdapter(bookAdapter)

        /** Chapter  */
        val chapterAdapterListener = object : ChapterAdapterListener {
            override fun onChapterSelected(book: Book?, chapter: Int) {
                // A null book is ignored, leaving the stored state and the chapter tab unchanged.
                if (book != null) {
                    selectedBook = book
                    bookName = book.name
                    this@DialogSearchTitleChapterVerse.chapter = chapter
                    // refresh verses
                    verseAdapter.refreshData(selectedBook, this@DialogSearchTitleChapterVerse.chapter, 0)
                    // open verse tab
                    openVerseTab()
                }
            }
        }
        chapterAdapter = ChapterAdapter(context, chapterAdapterListener)
        listChapter.setAdapter(chapterAdapter)

        /** Verse  */
        val verseAdapterListener = object : VerseAdapterListener {
            override fun onVerseSelected(book: Book?, chapter: Int, verse: Int) {
                if (book != null) {
                    selectedBook = book
                    bookName = book.name
                    this@DialogSearchTitleChapterVerse.chapter = chapter
                    this@DialogSearchTitleChapterVerse.verse = verse
                    // The values were stored just above, so the listener gets the tapped verse;
                    // dismiss then runs whether or not a listener is set.
                    if (listener != null) {
                        listener!!.onVerseSelected(selectedBook, this@DialogSearchTitleChapterVerse.chapter, this@DialogSearchTitleChapterVerse.verse)
                    }
                    dismiss()
                }
            }
        }
        verseAdapter = VerseAdapter(context, verseAdapterListener)
        listVerse.setAdapter(verseAdapter)
    }

    private fun init() {
        setupAdapters()
    }

    /**
     * Clearing every tab first means each open method leaves exactly one button selected and one
     * list visible.
     */
    private fun resetTabs() {
        buttonBook.setSelected(false)
        buttonChapter.setSelected(false)
        buttonVerse.setSelected(false)

        listBook.setVisibility(View.GONE)
        listChapter.setVisibility(View.GONE)
        listVerse.setVisibility(View.GONE)
    }

    private fun openBookTab() {
        resetTabs()
        buttonBook.setSelected(true)
        listBook.setVisibility(View.VISIBLE)
        // The book list is refreshed every time its tab opens, including the first open from
        // onAttachedToWindow.
        refreshBookAdapter()
    }

    /**
     * Unlike openBookTab it refreshes nothing, so it shows whatever the last book pick loaded.
     */
    fun openChapterTab() {
        resetTabs()
        buttonChapter.setSelected(true)
        listChapter.setVisibility(View.VISIBLE)
    }

    private fun openVerseTab() {
        resetTabs()
        buttonVerse.setSelected(true)
        listVerse.setVisibility(View.VISIBLE)
    }

    private fun bindClickListeners() {
        buttonBook.setOnClickListener { view -> this.onBookButtonClick(view) }
        buttonChapter.setOnClickListener { view -> this.onChapterButtonClick(view) }
        buttonVerse.setOnClickListener { view -> this.onVerseButtonClick(view) }
        buttonDone.setOnClickListener { view -> this.onDoneClick(view) }
    }

    fun refreshBookAdapter() {
        bookAdapter.refreshData()
    }

    fun setListener(listener: SelectListener): DialogSearchTitleChapterVerse {
        this.listener = listener
        return this
    }

    ////////////////////
    // Override
    ////////////////////
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Adapters and click handlers are built on attach, after onCreate has found the views;
        // openBookTab runs last so the dialog always starts on the book tab.
        init()
        bindClickListeners()
        applyTheme()
        openBookTab()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every lateinit view field is set here, so touching any of them before onCreate throws
        // UninitializedPropertyAccessException.
        setContentView(R.layout.dialog_search_chapter_verse)
        layoutTitle = findViewById<ConstraintLayout>(R.id.layout_title)
        buttonBook = findViewById<Button>(R.id.button_book)
        buttonChapter = findViewById<Button>(R.id.button_chapter)
        buttonVerse = findViewById<Button>(R.id.button_verse)
        listBook = findViewById<RecyclerView>(R.id.list_book)
        listChapter = findViewById<RecyclerView>(R.id.list_chapter)
        listVerse = findViewById<RecyclerView>(R.id.list_verse)
        buttonDone = findViewById<Button>(R.id.button_done)
    }

    ////////////////////
    // View Listeners
    ////////////////////
    fun onBookButtonClick(view: View) {
        openBookTab()
    }

    fun onChapterButtonClick(view: View) {
        // Without a chosen book the chapter adapter has not been filled by this dialog, so the tab
        // switch is refused.
        if (selectedBook == null) {
            ToastUtil2.messageTop(R.string.plz_select_book, 0)
            return
        }
        openChapterTab()
    }

    fun onVerseButtonClick(view: View) {
        if (selectedBook == null) {
            ToastUtil2.messageTop(R.string.plz_select_book, 0)
        } else if (chapter == 0) {
            ToastUtil2.messageTop(R.string.plz_select_chapter, 0)
        } else {
            openVerseTab()
        }
    }

    fun onDoneClick(view: View) {
        // Closes without calling the listener, so the caller is told nothing unless a verse was
        // tapped first.
        dismiss()
    }
}
