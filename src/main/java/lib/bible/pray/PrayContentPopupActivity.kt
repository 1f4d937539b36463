/*
 * Shows one saved verse at a time in a popup, stepping either through a list of ids passed in the
 * launching intent or through neighbouring verses of the Bible data by id. onCreate reads the
 * intent extras and wires the buttons. onResume then loads the current entry, so the display is
 * rebuilt each time the screen comes back. Both updateContent overloads set mCurrentItem and
 * refresh the texts, title, arrows and favorite state from it, then record the verse id in
 * mVerseIndex, which the verse arrows step from. Favorite lookups and toggles run on the IO
 * dispatcher and return to the main thread only to set the button state.
 */
package lib.bible.pray

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.bible.AppManager
import lib.bible.LockScreenActivity2
import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.data.BibleDataManager
import lib.bible.data.BookItem
import lib.bible.data.user.EditedDataManager
import lib.bible.data.user.EditedItems
import lib.bible.data.user.SettingDataManager
import lib.bible.databinding.ActivityContentPopupBinding
import lib.bible.utils.FontUtil
import lib.bible.utils.ShareUtil
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ViewExtensions

open class PrayContentPopupActivity : LockScreenActivity2() {
    val binding by lazy { ActivityContentPopupBinding.inflate(layoutInflater) }
    lateinit var mBibleDataManager: BibleDataManager
    var mTitle: String? = null
    /**
     * Position in mContentList. The list arrows move it by one, and updateVisiblePreNextButton
     * hides the arrow at each end so that the next read stays in range.
     */
    var mIndex = 0
    /**
     * Edit level passed with each id to EditedDataManager.findBookItem.
     */
    var mLevel = 0
    val mContentList: MutableList<Int> = mutableListOf()
    var isMoveMain = false
    var mCurrentItem: BookItem? = null
    /**
     * Id of the shown verse in mBibleDataManager, used by the verse arrows. It is also written
     * from IO coroutines in setVerseIndex.
     */
    var mVerseIndex = 0

    /**
     * Runs at construction, before onCreate, so the data manager for the configured quiz base
     * exists before any listener can use it.
     */
    init {
        CLog.d("Init With QuizBase ${AppManager.getConfig().getQuizBase()}")
        mBibleDataManager = BibleDataManager.getInstance(AppManager.getConfig().getQuizBase())
    }

    /**
     * Called from onResume, so a theme change made elsewhere shows when the popup returns. Each
     * filter is cleared before the app bar color is applied.
     */
    private fun applyTheme() {
        binding.run {
            layoutTitle.setBackgroundColor(ThemeManager.getAppBarColor())
            buttonVersePrev.clearColorFilter()
            buttonVerseNext.clearColorFilter()
            buttonDone.setTextColor(ThemeManager.getAppBarColor())
            buttonVersePrev.setColorFilter(ThemeManager.getAppBarColor())
            buttonVerseNext.setColorFilter(ThemeManager.getAppBarColor())
        }
    }

    /**
     * A missing idx or edit_level defaults to 0 and a missing is_move_main to false. A missing
     * title leaves mTitle null, which makes updateTitle show a counter.
     */
    private fun parsingData() {
        intent.apply {
            mIndex = getIntExtra("idx", 0)
            mLevel = getIntExtra("edit_level", 0)
            isMoveMain = getBooleanExtra("is_move_main", false)
            mTitle = getStringExtra("title")
            // Clearing first means a repeated parse replaces the ids instead of appending to them.
            mContentList.clear()
            (getSerializableExtra("list") as MutableList<Int>)?.also { mContentList.addAll(it) }
        }
    }

    /**
     * Size and boldness both come from the user settings, and the bold flag only chooses the style
     * of the same font family.
     */
    private fun setTextSize() {
        binding.run {
            textMainContent.setTextSize(SettingDataManager.getContentSize().toFloat())
            if (SettingDataManager.isContentBold.not()) {
                FontUtil.setFont(binding.textMainContent, "sans-serif-medium")
            } else {
                FontUtil.setFontWithStyle(
                    binding.textMainContent, "sans-serif-medium", FontUtil.Type.BOLD
                )
            }
        }
    }

    /**
     * Called once from onCreate, after parsingData has filled the fields the handlers read.
     */
    fun initListener() {
        onClickButtonFavorite()
        onClickButtonShare()
        onClickClose()
        onClickVersePrev()
        onClickVerseNext()
        onClickButtonNext()
        onClickButtonPrev()
    }

    fun onClickButtonFavorite() {
        binding.buttonFavorite.setOnClickListener {
            // toggleItem's result is shown as the new favorite state. With no current item the tap
            // does nothing.
            lifecycleScope.launch(Dispatchers.IO) {
                mCurrentItem?.let {
                    val isFavorite = EditedDataManager.toggleItem(it)
                    selectFavoriteIcon(isFavorite)
                    EventLogger.sendEventLog("click_binding.buttonFavorite_pray_popup")
                }
            }
        }
    }

    fun onClickButtonNext() {
        binding.buttonNext.setOnClickListener {
            // The list entry at the new position is loaded from EditedDataManager.
            mIndex++
            updateContent()
            EventLogger.sendEventLog("click_button_next_pray_popup")
        }
    }

    fun onClickButtonPrev() {
        binding.buttonPrev.setOnClickListener {
            mIndex--
            updateContent()
            EventLogger.sendEventLog("click_button_prev_pray_popup")
        }
    }

    /**
     * Shares the current verse as plain text through a chooser. The throttled click limits
     * repeated taps, and nothing happens when no item is shown.
     */
    fun onClickButtonShare() {
        with(ViewExtensions) {
            binding.buttonShare.onThrottleClick {
                mCurrentItem?.let {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        val shareText = ShareUtil.buildShareTextFromItem(
                            this@PrayContentPopupActivity,
                            it,
                            getString(lib.page.core.R.string.google_url_1)
                        )
                        putExtra(Intent.EXTRA_TEXT, shareText)
                    }
                    startActivity(
                        Intent.createChooser(
                            intent, resources.getString(
                                R.string.des_select_app_for_share
                            )
                        )
                    )
                    EventLogger.sendEventLog("click_button_share_pray_popup")
                }
            }
        }
    }

    fun onClickClose() {
        with(ViewExtensions) {
            binding.buttonDone.onThrottleClick {
                EventLogger.sendEventLog("click_binding.buttonDone_pray_content_popup")
                // finish runs only in the ad callback, after the native ad has been handled. When
                // the popup was opened with is_move_main, lock mode is launched before it closes.
                showNativeAd("noti_popup", R.raw.basic_start, R.raw.basic_repeat, "") {
                    if (isMoveMain) {
                        AppManager.launchLockMode(this@PrayContentPopupActivity)
                    }
                    finish()
                }
            }
        }
    }

    fun onClickVerseNext() {
        binding.buttonVerseNext.setOnClickListener {
            // For example, with mVerseIndex 100 this looks up id 101. mVerseIndex becomes 101 even
            // if the lookup returns null, in which case the texts stay as they were.
            val index = mVerseIndex + 1
            val item = mBibleDataManager.findBookItemById(index)
            updateContent(item)
            mVerseIndex = index
            EventLogger.sendEventLog("click_button_verse_next_pray_popup")
        }
    }

    fun onClickVersePrev() {
        binding.buttonVersePrev.setOnClickListener {
            // Mirror of the next-verse step: mVerseIndex 100 looks up id 99.
            val index = mVerseIndex - 1
            val item = mBibleDataManager.findBookItemById(index)
            updateContent(item)
            mVerseIndex = index
            EventLogger.sendEventLog("click_button_verse_prev_pray_popup")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ThemeManager.applyAppBarTheme(this)
        parsingData()
        // The ad is preloaded here so it can be shown when the close button is tapped.
        preloadAd("noti_popup")
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Content is loaded here, not in onCreate, so it is rebuilt each time the screen resumes.
        updateContent()
        setFavoriteIcon()
        applyTheme()
        setTextSize()
    }

    /**
     * Suspends to switch to the main thread for the view write, because callers run on IO.
     */
    suspend fun selectFavoriteIcon(isFavorite: Boolean) {
        withContext(Dispatchers.Main) {
            binding.buttonFavorite.isSelected = isFavorite
        }
    }

    internal fun setFavoriteIcon() {
        val item = mCurrentItem ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            // Checks whether the shown item is in the FAVORITE level.
            val isFavorite = EditedDataManager.hasItem(EditedItems.Level.FAVORITE, item)
            selectFavoriteIcon(isFavorite)
        }
    }

    /**
     * Finds the shown item in mBibleDataManager by chapter, verse and title and takes that entry's
     * id, so the verse arrows continue from the matching Bible entry. If nothing matches,
     * mVerseIndex keeps its old value.
     */
    fun setVerseIndex() {
        val item = mCurrentItem ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            mBibleDataManager.findBookItem(item.chapter, item.verse, item.title)
                ?.also { mVerseIndex = it.id }
        }
    }

    /**
     * Used when the item came from the verse arrows, so its own id is taken directly instead of
     * being searched for.
     */
    fun setVerseIndex(bookItem: BookItem) {
        lifecycleScope.launch(Dispatchers.IO) {
            // A negative id is only re-queried for logging; the verse index still takes the given item's id.
            if (bookItem.id < 0) {
                mBibleDataManager.findBookItem(bookItem.chapter, bookItem.verse, bookItem.title)?.also {
                    CLog.d("JDOE", "re query:${it.id}, ${it.title} ${it.chapter}:${it.verse} ${it.contents}")
                }
            }
            mVerseIndex = bookItem.id
        }
    }

    /**
     * For example, with mContentList [12, 40, 7] and mIndex 1, id 40 is looked up at mLevel. A
     * null result sets mCurrentItem to null but leaves the views as they were.
     */
    open fun updateContent() {
        val id = mContentList[mIndex]
        val level = mLevel
        val item = EditedDataManager.findBookItem(level, id)
        mCurrentItem = item
        item?.also {
            binding.textBookInfo.text = "${it.title} ${it.chapter}:${it.verse}"
            binding.textMainContent.text = it.contents
            updateTitle()
            updateVisiblePreNextButton()
            setFavoriteIcon()
            setVerseIndex()
        }
    }

    /**
     * Same refresh as updateContent() for an item already fetched, except that the verse id comes
     * from the item itself.
     */
    fun updateContent(item: BookItem?) {
        mCurrentItem = item
        item?.also {
            binding.textBookInfo.text = "${it.title} ${it.chapter}:${it.verse}"
            binding.textMainContent.text = it.contents
            updateTitle()
            updateVisiblePreNextButton()
            setFavoriteIcon()
            setVerseIndex(item)
        }
    }

    open fun updateTitle() {
        if (mTitle == null) {
            // For example, mIndex 1 in a list of 3 shows "2/3".
            binding.textTitle.text = "${mIndex + 1}/${mContentList.size}"
        } else {
            binding.textTitle.text = mTitle
        }
    }

    /**
     * No ids or a single id removes both list arrows. Otherwise the arrow at an end becomes
     * INVISIBLE, which keeps the layout in place: with 3 ids, index 0 hides prev and index 2 hides
     * next.
     */
    open fun updateVisiblePreNextButton() {
        val cnt = mContentList.size
        if (cnt == 0) {
            binding.buttonPrev.visibility = View.GONE
            binding.buttonNext.visibility = View.GONE
        } else {
            binding.buttonPrev.visibility = View.VISIBLE
            binding.buttonNext.visibility = View.VISIBLE

            when {
                cnt == 1 -> {
                    binding.buttonPrev.visibility = View.GONE
                    binding.buttonNext.visibility = View.GONE
                }

                mIndex == 0 -> binding.buttonPrev.visibility = View.INVISIBLE
                mIndex == cnt - 1 -> binding.buttonNext.visibility = View.INVISIBLE
            }
        }
    }

}
