/*
 * Shows one saved Bible verse at a time, taken from a list of ids passed in the launching intent,
 * and lets the user step through that list, jump to neighbouring entries in the primary or side
 * Bible data, toggle a favorite, share the text and close after a native ad. onCreate reads the
 * intent into the fields through parsingData, then wires the listeners and applies theme and text
 * size. onResume calls updateContent, which turns mContentList[mIndex] into a BookItem and
 * refreshes the text, title, arrows, favorite icon and verse index. mIndex, mCurrentItem and
 * mVerseIndex are shared by the click handlers and by coroutines on Dispatchers.IO, and
 * parsingData must run before the first updateContent because that call indexes the list.
 */
package lib.bible.editedlist

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.bible.AppManager
import lib.bible.LockScreenActivity2
import lib.bible.ThemeManager
import lib.bible.data.BookItem
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.SideBibleDataManager
import lib.bible.data.user.EditedDataManager
import lib.bible.data.user.EditedItems
import lib.bible.data.user.SettingDataManager
import lib.bible.databinding.ActivityContentPopupBinding
import lib.bible.utils.FontUtil
import lib.bible.utils.ShareUtil
import lib.page.core.util.EventLogger
import lib.page.core.util.ViewExtensions.onThrottleClick

open class ContentPopupActivity : LockScreenActivity2() {
    /**
     * Position in mContentList; the prev and next buttons move it by one, and
     * updateVisiblePreNextButton hides the arrow at each end so it stays inside the list.
     */
    var mIndex = 0
    /**
     * Level read from "edit_level"; updateContent passes it with each id to
     * EditedDataManager.findBookItem.
     */
    var mLevel = 0
    /**
     * When null, updateTitle shows a position counter instead of this text.
     */
    var mTitle: String? = null
    /**
     * Ids from the "list" extra, each resolved to a verse by updateContent.
     */
    val mContentList: MutableList<Int> = ArrayList()
    var mCurrentItem: BookItem? = null
    /**
     * Set from the found item's id by setVerseIndex() or from bookPos by setVerseIndex(bookItem);
     * verse navigation adds or subtracts one.
     */
    var mVerseIndex: Int = 0
    /**
     * When true, closing launches lock mode before finishing.
     */
    var isMoveMain = false
    /**
     * Chooses SideBibleDataManager over PrimaryBibleDataManager for every lookup and verse jump.
     */
    var isSide = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The first use of the lazy binding inflates the layout, so the views exist for every
        // later step.
        setContentView(binding.root)

        ThemeManager.applyAppBarTheme(this)

        // Fills the fields from the intent; onResume, which runs after onCreate, relies on
        // mContentList being filled.
        initialize()

        // Loads the ad under the same "noti_popup" key that onClickClose later shows.
        preloadAd("noti_popup")

        initListener()

        applyTheme()

        setTextSize()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the current entry each time the activity comes back to the foreground, so the
        // favorite icon is checked again.
        updateContent()
    }

    private fun applyTheme() {
        binding.layoutTitle.setBackgroundColor(ThemeManager.getAppBarColor())
        // The filters are cleared and then set again, so both arrows end up tinted with the app
        // bar color.
        binding.buttonVersePrev.clearColorFilter()
        binding.buttonVerseNext.clearColorFilter()
        binding.buttonDone.setTextColor(ThemeManager.getAppBarColor())
        binding.buttonVersePrev.setColorFilter(ThemeManager.getAppBarColor())
        binding.buttonVerseNext.setColorFilter(ThemeManager.getAppBarColor())
    }

    val binding: ActivityContentPopupBinding by lazy {
        ActivityContentPopupBinding.inflate(layoutInflater)
    }

    private fun initialize() {
        parsingData()
    }

    private fun parsingData() {
        val intent = intent
        mIndex = intent.getIntExtra("idx", 0)
        mLevel = intent.getIntExtra("edit_level", 0)
        isMoveMain = intent.getBooleanExtra("is_move_main", false)
        mTitle = intent.getStringExtra("title")
        isSide = intent.getBooleanExtra("is_side", false)

        // Only the presence of "push_noti" matters; its value is never read.
        if (intent.hasExtra("push_noti")) {
            EventLogger.sendEventLog("user_click_noti")
        }
        mContentList.clear()
        // The "list" extra is expected to hold a serializable list of Int ids.
        val list = intent.getSerializableExtra("list") as MutableList<Int>
        list?.let {
            mContentList.addAll(list)
        }
    }

    private fun setTextSize() {
        // The size comes from the settings; the bold setting picks the bold style of the same
        // font.
        binding.textMainContent.setTextSize(SettingDataManager.getContentSize().toFloat())
        if (SettingDataManager.isContentBold()) {
            FontUtil.setFontWithStyle(
                binding.textMainContent,
                "sans-serif-medium",
                FontUtil.Type.BOLD
            )
        } else {
            FontUtil.setFont(binding.textMainContent, "sans-serif-medium")
        }
    }

    fun initListener() {
        onClickButtonPrev()
        onClickButtonNext()
        onClickButtonFavorite()
        onClickButtonShare()
        onClickClose()
        onClickVersePrev()
        onClickVerseNext()
    }

    suspend fun selectFavoriteIcon(isSelect: Boolean) {
        // Callers run on Dispatchers.IO, so the view change is switched back to the main thread.
        withContext(Dispatchers.Main) {
            binding.buttonFavorite.setSelected(isSelect)
        }
    }

    internal fun setFavoriteIcon() {
        // The lookup runs on IO and checks the default level, not mLevel.
        lifecycleScope.launch(Dispatchers.IO) {
            mCurrentItem?.let {
                val isFavorite = EditedDataManager.hasItem(EditedItems.Level.getDefaultLevel(), it)
                selectFavoriteIcon(isFavorite)
            }
        }
    }

    fun onClickButtonFavorite() {
        binding.buttonFavorite.onThrottleClick {
            mCurrentItem?.let {
                lifecycleScope.launch(Dispatchers.Main) {
                    // toggleItem returns the new state, and the icon follows it; the log event
                    // below is sent even when no item is loaded.
                    val isSelect = EditedDataManager.toggleItem(it)
                    selectFavoriteIcon(isSelect)
                }
            }
            EventLogger.sendEventLog("click_favorite_content_popup")
        }
    }

    fun onClickButtonNext() {
        binding.buttonNext.setOnClickListener {
            // For example, with mIndex 2 of five ids, mIndex becomes 3 and updateContent loads the
            // fourth id and resets the arrows.
            mIndex++
            updateContent()

            EventLogger.sendEventLog("click_binding.buttonNext_content_popup")
        }
    }

    fun onClickButtonPrev() {
        binding.buttonPrev.setOnClickListener {
            mIndex--
            updateContent()

            EventLogger.sendEventLog("click_button_prev_content_popup")
        }
    }

    open fun updateContent() {
        val corpusIdx = mContentList[mIndex]

        // If no item is found, mCurrentItem becomes null and the views keep their old contents.
        mCurrentItem = EditedDataManager.findBookItem(mLevel, corpusIdx)
        mCurrentItem?.let { currentItem ->
            binding.textBookInfo.text =
                "${currentItem.bookTitle} ${currentItem!!.chapter}:${currentItem!!.verse}"
            binding.textMainContent.text = currentItem.contents

            updateTitle()
            updateVisiblePreNextButton()

            // The favorite icon and verse index are filled in later by coroutines, after this
            // method returns.
            setFavoriteIcon()
            setVerseIndex()
        }
    }

    fun onClickButtonShare() {
        binding.buttonShare.onThrottleClick {
            mCurrentItem?.let {
                val shareIntent = Intent(Intent.ACTION_SEND)
                // The share intent goes through a chooser, titled with des_select_app_for_share.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                shareIntent.setAction(Intent.ACTION_SEND)
                shareIntent.setType("text/plain")
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    ShareUtil.buildShareTextFromItem(this, it, getString(lib.page.core.R.string.google_url_1))
                )
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        resources.getString(lib.bible.R.string.des_select_app_for_share)
                    )
                )

                EventLogger.sendEventLog("click_button_share_content_popup")
            }
        }
    }

    fun onClickClose() {
        binding.buttonDone.onThrottleClick {
            EventLogger.sendEventLog("click_binding.buttonDone_content_popup")

            // Closing is passed as the callback of showNativeAd, so the lock-mode launch and
            // finish run from that callback, not straight from the click.
            showNativeAd(
                "noti_popup",
                lib.bible.R.raw.basic_start,
                lib.bible.R.raw.basic_repeat,
                ""
            ) {
                if (isMoveMain) {
                    AppManager.launchLockMode(this)
                }
                finish()
            }
        }
    }

    fun onClickVerseNext() {
        binding.buttonVerseNext.onThrottleClick {
            mCurrentItem?.let {
                // mVerseIndex changes only when a neighbour is found. The coroutine started by
                // updateContent(ret) then sets it to ret.bookPos once it runs.
                val newIndex = mVerseIndex + 1
                val ret =
                    if (isSide == false)
                        PrimaryBibleDataManager.findNextChapter(it)
                    else
                        SideBibleDataManager.findNextChapter(it)
                if (ret != null) {
                    updateContent(ret)
                    mVerseIndex = newIndex
                }

                EventLogger.sendEventLog("click_button_verse_next_content_popup")
            }
        }
    }

    fun onClickVersePrev() {
        binding.buttonVersePrev.onThrottleClick {
            mCurrentItem?.let {
                val newIndex = mVerseIndex - 1
                    // Same data-manager choice as onClickVerseNext, but with findPrevChapter.
                    val ret = if (isSide == false) PrimaryBibleDataManager.findPrevChapter(it) else SideBibleDataManager.findPrevChapter(it)
                if (ret != null) {
                    updateContent(ret)
                    mVerseIndex = newIndex
                }

                EventLogger.sendEventLog("click_button_verse_prev_content_popup")
            }
        }
    }

    fun setVerseIndex() {
        lifecycleScope.launch(Dispatchers.IO) {
            mCurrentItem?.let {
                // The current verse is looked up by chapter, verse and book title; if nothing is
                // found, mVerseIndex is left unchanged.
                val ret = if (isSide == false) PrimaryBibleDataManager.findBookItem(it.chapter, it.verse, it.bookTitle) else SideBibleDataManager.findBookItem(it.chapter, it.verse, it.bookTitle)

                ret?.let {
                    mVerseIndex = ret.id
                }
            }
        }
    }

    open fun updateTitle() {
        if (mTitle == null) {
            // For example, with mIndex 0 and four ids, this shows "1/4".
            binding.textTitle.text = "${mIndex + 1}/${mContentList.size}"
        } else {
            binding.textTitle.text = mTitle
        }
    }

    open fun updateVisiblePreNextButton() {
        // INVISIBLE keeps the arrow's space in the layout, but GONE removes it. With three ids at
        // mIndex 0, prev is INVISIBLE and next stays visible; with one id, both are GONE.
        if (mContentList.size == 0) {
            binding.buttonPrev.visibility = View.GONE
            binding.buttonNext.visibility = View.GONE
        } else {
            binding.buttonPrev.visibility = View.VISIBLE
            binding.buttonNext.visibility = View.VISIBLE

            if (mContentList.size == 1) {
                binding.buttonPrev.visibility = View.GONE
                binding.buttonNext.visibility = View.GONE
            } else if (mIndex == 0) {
                binding.buttonPrev.visibility = View.INVISIBLE
            } else if (mIndex == mContentList.size - 1) {
                binding.buttonNext.visibility = View.INVISIBLE
            }
        }
    }

    fun setVerseIndex(bookItem: BookItem) {
        lifecycleScope.launch(Dispatchers.IO) {
            bookItem?.let {
                // Items without an id are looked up in the current Bible data first
                if (bookItem.id < 0) {
                    if (isSide == false) PrimaryBibleDataManager.findBookItem(it.chapter, it.verse, it.bookTitle) else SideBibleDataManager.findBookItem(it.chapter, it.verse, it.bookTitle)
                }
                // mVerseIndex always takes the passed item's bookPos, whether or not a lookup ran.
                mVerseIndex = it.bookPos
            }
        }
    }

    /**
     * Used by the verse arrows. It takes the item directly and leaves mIndex alone, so the title
     * and the list arrows still show the position in mContentList.
     */
    fun updateContent(bookItem: BookItem?) {
        mCurrentItem = bookItem
        mCurrentItem?.let { currentItem ->
            binding.textBookInfo.text =
                "${currentItem.bookTitle} ${currentItem!!.chapter}:${currentItem!!.verse}"
            binding.textMainContent.text = currentItem.contents

            updateTitle()
            updateVisiblePreNextButton()

            setFavoriteIcon()
            setVerseIndex(currentItem)
        }
    }
}
