/*
 * A dialog for picking a chapter and then a verse, with two tabs, each backed by its own
 * RecyclerView. Views are bound in onCreate, while the adapters, click handlers, colors and data
 * are set up in onAttachedToWindow. That means setBookItem has to run before the dialog is shown
 * for its data to appear. Tapping a chapter loads that chapter into the verse list and switches to
 * the verse tab. Tapping a verse reports the chapter and verse to the SelectListener and closes
 * the dialog through dismiss, which first shows a native ad.
 */
package lib.bible.popup

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import lib.bible.AppManager
import lib.bible.BaseDialog
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.Book
import lib.bible.data.BookItem
import lib.page.core.BaseActivity2

/**
 * The buttons and the verse selection close the dialog through the overridden dismiss, so an ad
 * plays before the window goes away.
 */
class DialogSelectChapterVerse : BaseDialog() {
    interface SelectListener {
        fun onVerseSelected(chapter: Int, verse: Int)
    }

    private lateinit var titleLayout: LinearLayout
    private lateinit var buttonChapter: TextView
    private lateinit var buttonVerse: TextView
    private lateinit var titleUnderline: View
    private lateinit var listChapter: RecyclerView
    private lateinit var listVerse: RecyclerView
    private lateinit var buttonDone: Button

    private var bookItem: BookItem? = null
    private var selectListener: SelectListener? = null

    private lateinit var chapterAdapter: ChapterAdapter
    private lateinit var verseAdapter: VerseAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_chapter_verse)

        titleLayout = findViewById(R.id.layout_title) as LinearLayout
        buttonChapter = findViewById(R.id.button_chapter) as Button
        buttonVerse = findViewById(R.id.button_verse) as Button
        titleUnderline = findViewById(R.id.title_underline) as View
        listChapter = findViewById(R.id.list_chapter) as RecyclerView
        listVerse = findViewById(R.id.list_verse) as RecyclerView
        buttonDone = findViewById(R.id.button_done) as Button

        // The cast assumes the current activity is a BaseActivity2. The ad preloaded under
        // "category_cancel" is the one that dismiss later asks the same activity to show.
        val activity = AppManager.getCurrentActivity() as BaseActivity2
        activity.preloadAd("category_cancel")
    }

    /**
     * initViews must come before refreshAdapters, because the adapters that refreshAdapters fills
     * are created inside initViews. This runs on every attach, so each attach builds fresh
     * adapters and reopens the chapter tab.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initViews()
        setClickListeners()
        applyUnderlineColor()
        refreshAdapters()
    }

    /**
     * Returns this for chaining. The item is only read by refreshAdapters on attach, so a later
     * call needs a manual refreshAdapters to show its data.
     */
    fun setBookItem(bookItem: BookItem?): DialogSelectChapterVerse {
        this.bookItem = bookItem
        return this
    }

    private fun applyUnderlineColor() {
        titleUnderline.setBackgroundColor(ThemeManager.getAppBarSelColor())
    }

    private fun initViews() {
        buttonChapter.setText(R.string.str_chapter)
        buttonVerse.setText(R.string.str_verse)
        setupAdapters()
        showChapterList()
    }

    private fun setClickListeners() {
        buttonChapter.setOnClickListener { onChapterButtonClick(it) }
        buttonVerse.setOnClickListener { onVerseButtonClick(it) }
        buttonDone.setOnClickListener { onDoneButtonClick(it) }
    }

    /**
     * The chapter listener uses verseAdapter, which is assigned further down in this method. This
     * works because the callback only fires on a user tap, after setup has finished.
     */
    private fun setupAdapters() {
        val chapterAdapterListener = object : ChapterAdapterListener {
            override fun onChapterSelected(book: Book?, chapter: Int) {
                verseAdapter.refreshData(book, chapter)
                switchToVerseList()
            }
        }
        chapterAdapter = ChapterAdapter(context, chapterAdapterListener)
        listChapter.adapter = chapterAdapter

        val verseAdapterListener = object : VerseAdapterListener {
            override fun onVerseSelected(
                book: Book?,
                chapter: Int,
                verse: Int
            ) {
                if (selectListener != null) {
                    selectListener?.onVerseSelected(chapter, verse)
                }
                // The dialog closes after the listener is told about the pick, even when no
                // listener is set.
                dismiss()
            }
        }
        verseAdapter = VerseAdapter(context, verseAdapterListener)
        listVerse.adapter = verseAdapter
    }

    fun getChapterAdapter(): ChapterAdapter {
        return chapterAdapter
    }

    /**
     * Only the field is replaced. listChapter keeps the adapter installed by setupAdapters, and
     * the next attach overwrites this field again.
     */
    fun setChapterAdapter(chapterAdapter: ChapterAdapter) {
        this.chapterAdapter = chapterAdapter
    }

    fun getSelectListener(): SelectListener? {
        return selectListener
    }

    fun getVerseAdapter(): VerseAdapter {
        return verseAdapter
    }

    fun setVerseAdapter(verseAdapter: VerseAdapter) {
        this.verseAdapter = verseAdapter
    }

    private fun onChapterButtonClick(view: View) {
        showChapterList()
    }

    private fun switchToVerseList() {
        showVerseList()
    }

    private fun onVerseButtonClick(view: View) {
        showVerseList()
    }

    private fun onDoneButtonClick(view: View) {
        dismiss()
    }

    /**
     * Hides both lists and paints both tabs as unselected. showChapterList and showVerseList call
     * this first and then highlight their own tab, so exactly one list stays visible.
     */
    fun resetTabs() {
        listChapter.visibility = View.GONE
        listVerse.visibility = View.GONE

        val themMgr = ThemeManager
        buttonChapter.setBackgroundColor(themMgr.getAppBarColor())
        buttonChapter.setTextColor(themMgr.getColorByRes(lib.page.core.R.color.white_transparent_20))
        buttonVerse.setBackgroundColor(themMgr.getAppBarColor())
        buttonVerse.setTextColor(themMgr.getColorByRes(lib.page.core.R.color.white_transparent_20))
    }

    fun showChapterList() {
        resetTabs()

        listChapter.visibility = View.VISIBLE
        buttonChapter.setBackgroundColor(ThemeManager.getAppBarSelColor())
        buttonChapter.setTextColor(ThemeManager.getColorByRes(lib.page.core.R.color.white))
    }

    fun showVerseList() {
        resetTabs()

        listVerse.visibility = View.VISIBLE
        buttonVerse.setBackgroundColor(ThemeManager.getAppBarSelColor())
        buttonVerse.setTextColor(ThemeManager.getColorByRes(lib.page.core.R.color.white))
    }

    /**
     * Does nothing while bookItem is null. Both adapters receive the whole book item here, and the
     * verse adapter is narrowed to one chapter only when a chapter is tapped.
     */
    fun refreshAdapters() {
        bookItem?.let {
            chapterAdapter.refreshData(it)
            verseAdapter.refreshData(it)
        }
    }

    fun setSelectListener(selectListener: SelectListener): DialogSelectChapterVerse {
        this.selectListener = selectListener
        return this
    }

    /**
     * The real dismissal is deferred to the ad callback, so the dialog stays open until
     * showNativeAd invokes it.
     */
    override fun dismiss() {
        val activity = AppManager.getCurrentActivity() as BaseActivity2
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
     * Closes the dialog directly, skipping the ad shown by dismiss.
     */
    fun dismissDialog() {
        super.dismiss()
    }
}
