/*
 * Wires the reader's top bar to the fragment and to the shared DataManager state. init applies the
 * theme and listeners once and ends with refresh, which reads the Bible set, the side-by-side
 * setting and the edit type to redraw the labels and decide which buttons show. currentItem is set
 * through setTitleItem or setBookItem, and until then the verse, heart and verse-dialog actions do
 * nothing. Dialog choices change the edit type first and only then ask the fragment to load, so
 * the load sees the new mode; refresh follows to relabel the bar.
 */
package lib.bible

import android.content.Intent
import android.os.Bundle
import android.view.View
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import lib.bible.data.BookItem
import lib.bible.data.user.DataManager
import lib.bible.data.user.EditedDataManager
import lib.bible.data.user.EditedItems
import lib.bible.data.user.SettingDataManager
import lib.bible.databinding.ActionbarMainBinding
import lib.bible.popup.DialogEditedList
import lib.bible.popup.DialogSelectBible
import lib.bible.popup.DialogSelectBook
import lib.bible.popup.DialogSelectChapterVerse
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil2
import lib.page.core.weather.WeatherActivity

/**
 * The reader's top bar: the Bible, book and verse buttons open the selection dialogs, and the
 * icons open search and settings, heart the verse (a long press lists the favourites), list the
 * favourites being read and open the delivery settings.
 */
class MainActionBar(
    val binding: ActionbarMainBinding,
    private val fragment: MainFragment
) {
    val buttonBook: View
        get() = binding.buttonBook

    /** The first verse of the page shown now. */
    lateinit var currentItem: BookItem
        /**
         * Only setTitleItem and setBookItem assign it; every reader checks isInitialized first.
         */
        private set

    fun init() {
        // Theme colours and icons are applied before listeners and labels are set.
        ThemeManager.applyActionBarTheme(binding.root)
        binding.textClock.setTextColor(ThemeManager.getClockTextColors())
        binding.textDate.setTextColor(ThemeManager.getDateTextColors())
        binding.buttonSearch.setImageResource(ThemeManager.getSearchButton())
        binding.buttonSetting.setImageResource(ThemeManager.getSettingButton())
        binding.buttonFavorite.setImageResource(ThemeManager.getFavoriteButton())
        binding.buttonDelivery.setImageResource(ThemeManager.getDeliveryIcon())

        binding.buttonBible.setOnClickListener { onClickBibleButton() }
        binding.buttonBook.setOnClickListener { onClickBookButton(false) }
        binding.buttonVerse.setOnClickListener { onClickVerseButton() }
        binding.buttonEditedList.setOnClickListener { onClickEditedListButton() }
        binding.buttonFavorite.setOnClickListener { onClickFavoriteButton() }
        // A long press opens the list of all favourites.
        binding.buttonFavorite.setOnLongClickListener {
            AppManager.openFavorite()
            true
        }
        binding.buttonSearch.setOnClickListener {
            EventLogger.sendEventLog("click_button_search")
            // Search opens on the primary Bible's id.
            AppManager.openSearch(Bundle().apply { putString("bible", AppManager.getBibleSet().getBibleId()) })
        }
        binding.buttonSetting.setOnClickListener {
            EventLogger.sendEventLog("click_button_setting")
            // The settings' share and copy rows carry the verses on screen
            AppManager.openSetting(Bundle().apply { putSerializable("current_item_list", ArrayList(fragment.mPrimaryContentSub.itemController.items)) })
        }
        binding.buttonDelivery.setOnClickListener {
            EventLogger.sendEventLog("click_button_delivery")
            fragment.praySettingContract.launch("")
        }
        binding.layoutCoupang.setOnClickListener {
            EventLogger.sendEventLog("click_button_weather")
            fragment.startActivity(Intent(fragment.requireContext(), WeatherActivity::class.java))
        }
        refresh()
    }

    /** Redraws the labels for the Bible, the page and the reading mode. */
    fun refresh() {
        // Formatted in the device locale as month/day and short weekday; the label changes only
        // when refresh runs.
        binding.textDate.text = SimpleDateFormat("M/d EEE", Locale.getDefault()).format(Date())
        // showTogether is the side Bible's index into getBibleNames; a negative or too large index
        // means no side Bible.
        val sideIndex = SettingDataManager.instance.showTogether
        val names = AppManager.getBibleSet().getBibleNames()
        val primaryName = AppManager.getBibleSet().getBibleId()
        // A parallel Bible is named after the primary one: "A | B".
        binding.buttonTextBible.text = if (sideIndex >= 0 && sideIndex < names.size) {
            "$primaryName | ${names[sideIndex]}"
        } else {
            primaryName
        }

        val editType = DataManager.instance.editType
        val isFavorite = editType == EditedItems.Type.typeEdited
        // The favourites counter shows only in favourites mode; the verse button hides in plan
        // mode, where the book label carries the plan instead.
        binding.buttonEditedList.visibility = if (isFavorite) View.VISIBLE else View.GONE
        binding.buttonVerse.visibility = if (editType == EditedItems.Type.typeRecommend) View.GONE else View.VISIBLE
        // Before any page is shown, only the Bible name, the date and the buttons' visibility
        // change.
        if (::currentItem.isInitialized) {
            // In plan mode the book label keeps the plan name set by setBookName.
            if (editType != EditedItems.Type.typeRecommend) {
                binding.textButtonBook.text = currentItem.bookTitle
            }
            binding.textButtonVerse.text = "${currentItem.chapter}:${currentItem.verse}"
            // The heart is recomputed from the favourite level for the page's first verse.
            binding.buttonFavorite.isSelected =
                EditedDataManager.hasItem(EditedItems.Level.favoriteLevel, currentItem)
        }
    }

    fun setTitleItem(item: BookItem) {
        currentItem = item
        refresh()
    }

    /**
     * Unlike setTitleItem it sets the two labels directly without refresh, so the heart, the
     * mode's buttons and the plan-mode rule for the book label are not reapplied.
     */
    fun setBookItem(item: BookItem) {
        currentItem = item
        binding.textButtonBook.text = item.bookTitle
        binding.textButtonVerse.text = "${item.chapter}:${item.verse}"
    }

    /** A reading plan shows its name and the day of the plan instead of a book. */
    fun setBookName(bookName: String?, bookIndex: Int?) {
        // A name of Plan with index 3 shows "Plan 3"; a null index shows the name alone, and a
        // null name shows as empty.
        binding.textButtonBook.text = if (bookIndex == null) bookName.orEmpty() else "${bookName.orEmpty()} $bookIndex"
    }

    fun setBookIndexEnabled(isEnable: Boolean) {
        binding.buttonVerse.isEnabled = isEnable
    }

    /** The favourite list shows which favourite the page starts at, e.g. "3/10". */
    fun setPageIndex(listIndex: Int) {
        val total = EditedDataManager.getItems().size
        // Counts all favourites on every call; with 10 of them, listIndex 0 reads 1/10 and
        // listIndex 9 reads 10/10.
        binding.textButtonEditedList.text = "${listIndex + 1}/$total"
    }

    /** Leaves the favourites and goes back to the saved reading position in the Bible. */
    fun goVerse() {
        // The mode is set before subscribeItem, so whatever it loads reads the Bible mode.
        DataManager.instance.setEditType(EditedItems.Type.typeBible)
        fragment.subscribeItem(ItemController.Move.CURRENT)
        refresh()
    }

    /** First run after the update: points out the action bar's new buttons. */
    fun showRenewerGuide() {
        fragment.showBtnTutorial()
    }

    fun onClickBookButton(isRequest: Boolean) {
        // isRequest changes only the logged event name.
        EventLogger.sendEventLog(if (isRequest) "show_category_request" else "click_button_book")
        val dialog = DialogSelectBook()
            .setCurrentItem(if (::currentItem.isInitialized) currentItem else null)
            .setListener(object : DialogSelectBook.SelectListener {
                override fun onPassageSelected(bookName: String, chapter: Int, verse: Int) {
                    // Choosing a passage always leaves favourites or the plan for the Bible before
                    // jumping.
                    if (DataManager.instance.editType != EditedItems.Type.typeBible) {
                        DataManager.instance.setEditType(EditedItems.Type.typeBible)
                    }
                    fragment.jumpContent(bookName, chapter, verse)
                    refresh()
                }
            })
            .setRecommnadListener {
                // A chosen reading plan is read from its bookmark.
                DataManager.instance.setEditType(EditedItems.Type.typeRecommend)
                fragment.jumpRecommend()
                refresh()
            }
        dialog.show(fragment.childFragmentManager, "DialogSelectBook")
    }

    private fun onClickBibleButton() {
        EventLogger.sendEventLog("click_button_bible")
        DialogSelectBible()
            .withFragment(fragment)
            .setFavoriteListener(object : DialogSelectBible.FavoriteListener {
                override fun onFavorite() {
                    DataManager.instance.setEditType(EditedItems.Type.typeEdited)
                    // Favourites start at list index 0, with the favourite level saved in its
                    // string form.
                    DataManager.instance.saveEditLevels(EditedItems.Level.favoriteLevel.toString(), 0)
                    fragment.subscribeItem(ItemController.Move.CURRENT)
                    refresh()
                }
            })
            .setSelectListener(object : DialogSelectBible.SelectListener {
                override fun onSelect(bibleIndex: Int) {
                    val names = AppManager.getBibleSet().getBibleNames()
                    // An index outside the names is ignored and nothing changes.
                    if (bibleIndex !in names.indices) return
                    val data = fragment.primaryContentSub.bibleDataManager
                    data.updateBibleDb(names[bibleIndex])
                    // A new Bible leaves favourites mode but keeps plan mode.
                    if (DataManager.instance.editType == EditedItems.Type.typeEdited) {
                        DataManager.instance.setEditType(EditedItems.Type.typeBible)
                    }
                    // The same passage is shown in the newly chosen Bible: the page last turned to,
                    // which this bar names only once its update has shown it.
                    val item = fragment.primaryContentSub.itemController.items.firstOrNull()
                    // In plan mode, or when no page has loaded yet, the sub just redraws in the
                    // new Bible instead of jumping.
                    if (item != null && DataManager.instance.editType == EditedItems.Type.typeBible) {
                        // The title is looked up after updateBibleDb, so it comes from the newly
                        // chosen Bible by the verse's book id.
                        val title = data.getBookTitleById(item.book.id.toString())
                        fragment.jumpContent(title, item.chapter, item.verse)
                    } else {
                        fragment.primaryContentSub.refreshContent()
                    }
                    refresh()
                }
            })
            .show()
    }

    private fun onClickVerseButton() {
        // With no page shown yet the verse button does nothing.
        if (!::currentItem.isInitialized) return
        EventLogger.sendEventLog("click_button_verse")
        // Captured so the jump uses the book the dialog opened on, even if currentItem changes
        // meanwhile.
        val item = currentItem
        DialogSelectChapterVerse()
            .setBookItem(item)
            .setSelectListener(object : DialogSelectChapterVerse.SelectListener {
                override fun onVerseSelected(chapter: Int, verse: Int) {
                    fragment.jumpContent(item.bookTitle, chapter, verse)
                    refresh()
                }
            })
            .show()
    }

    private fun onClickEditedListButton() {
        EventLogger.sendEventLog("click_button_edited_list")
        DialogEditedList()
            .setBookItem(if (::currentItem.isInitialized) currentItem else null)
            .setSelectListener { listIndex ->
                DataManager.instance.saveEditLevels("", listIndex)
                // The level is saved as an empty string with the chosen index, and the page then
                // reloads at that favourite.
                fragment.subscribeItem(ItemController.Move.CURRENT)
            }
            .show()
    }

    private fun onClickFavoriteButton() {
        if (!::currentItem.isInitialized) return
        EventLogger.sendEventLog("click_button_favorite")
        // The returned state drives both the heart and the message: true selects the heart and
        // shows favorite_saved.
        val saved = EditedDataManager.toggleItem(currentItem)
        binding.buttonFavorite.isSelected = saved
        ToastUtil2.message(if (saved) R.string.favorite_saved else R.string.favorite_deleted, 0)
    }
}
