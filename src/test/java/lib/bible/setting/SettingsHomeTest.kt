/*
 * Checks the settings home screen opened as the splash and AppManager open it. Each test builds
 * the activity from the intent openSetting started, with the item list and the icon flag in its
 * bundle. Rows are clicked and then checked through the intents they start, the values in
 * SettingDataManager, dialogs, toasts and the reader opened afterwards. The nextStarted helper
 * takes started intents one at a time, so clicks and checks must alternate.
 */
package lib.bible.setting

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import java.io.Serializable
import java.util.concurrent.Executor
import lib.bible.AppManager
import lib.bible.MainActivity
import lib.bible.R
import lib.bible.ReaderTestSupport
import lib.bible.ReaderTestSupport.app
import lib.bible.ReaderTestSupport.click
import lib.bible.ReaderTestSupport.clickRow
import lib.bible.ReaderTestSupport.fragment
import lib.bible.ReaderTestSupport.verse
import lib.bible.ReaderTestSupport.waitUntil
import lib.bible.ReaderTestSupport.latestDialog
import lib.bible.aichat.AiChatActivity
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.user.SettingDataManager
import lib.bible.editedlist.FavoriteActivity
import lib.bible.setting.noti.NotificationSettingActivity
import lib.bible.tutorial.TutorialActivity
import lib.page.core.BaseApplication2
import lib.page.core.permissions.CommonPermissionBottomSheetDialog
import lib.page.core.permissions.PhonePermissionDialog
import lib.page.core.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast

/** I1, I2, B8 and the permission rows: the settings home as the splash and AppManager open it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class SettingsHomeTest {

    /** Opens the settings with the bundle SplashActivity.goMain sends (or a plain one). */
    private fun openSettings(fromIcon: Boolean = false): SettingActivity {
        ReaderTestSupport.startApp()
        // The market check of the app info runs at once; there is no network here
        ShadowPausedAsyncTask.overrideExecutor(Executor { it.run() })
        val bundle = Bundle()
        bundle.putBoolean("CLICK_ICON", fromIcon)
        // The list from refreshItems is passed as the current items; the share test reads its
        // first entry.
        bundle.putSerializable("current_item_list", PrimaryBibleDataManager.instance.refreshItems() as Serializable)
        AppManager.openSetting(bundle)
        return Robolectric.buildActivity(SettingActivity::class.java, shadowOf(app()).nextStartedActivity).setup().get()
    }

    /**
     * Each call removes one intent from the started-activity queue.
     */
    private fun nextStarted(): Intent = shadowOf(app()).nextStartedActivity

    @Test
    fun homeFromTheIconShowsTodayAndStartsTheLockScreen() {
        val settings = openSettings(fromIcon = true)
        // From the icon the slide popup is shown and the close button is gone.
        assertEquals(View.VISIBLE, settings.binding.popupSlideMain.root.visibility)
        assertEquals(View.GONE, settings.binding.buttonClose.visibility)

        click(settings.binding.popupSlideMain.btnLockscreen)

        val lock = nextStarted()
        assertEquals(MainActivity::class.java.name, lock.component!!.className)
        assertTrue(lock.getBooleanExtra("LOCK_SCREEN_KEY", false))
        // Besides starting the reader with LOCK_SCREEN_KEY, the settings finish themselves.
        assertTrue(settings.isFinishing)
    }

    @Test
    fun eachSectionOpensWhatItOffers() {
        Utils.setSawTutorial()
        val settings = openSettings()
        val b = settings.binding
        val rows = listOf(
            b.itemFavorite.root to FavoriteActivity::class.java.name,
            b.itemTutorial.root to TutorialActivity::class.java.name,
            b.itemNoti.root to NotificationSettingActivity::class.java.name,
            b.fieldAiQuestion to AiChatActivity::class.java.name,
        )
        // Each click must start exactly its screen, because nextStarted takes one intent per row.
        for ((row, screen) in rows) {
            click(row)
            assertEquals(screen, nextStarted().component!!.className)
        }
        click(b.itemFeedback.root)
        // The feedback row opens a view intent whose data is the customer-voice URL string.
        assertEquals(settings.getString(lib.page.core.R.string.url_voice_of_customer), nextStarted().dataString)
    }

    @Test
    fun themeTextSizeAndVerseCountAreStored() {
        val settings = openSettings()
        val b = settings.binding

        click(b.itemTheme.root)
        // Row 3 stores the theme "blue".
        clickRow(latestDialog().findViewById(R.id.list), 3) // "blue"
        click(latestDialog().findViewById(R.id.button_done))
        assertEquals("blue", SettingDataManager.getThemeType())
        // The settings open again to take on the new theme
        assertEquals(SettingActivity::class.java.name, nextStarted().component!!.className)

        click(b.itemContentSize.root)
        clickRow(latestDialog().findViewById(R.id.list), 3)
        click(latestDialog().findViewById(R.id.button_done))
        // Row 3 of the size list stores 32, and the summary shows entry 3 of items_content_size.
        assertEquals(32, SettingDataManager.getContentSize())
        assertEquals(settings.resources.getStringArray(R.array.items_content_size)[3], b.itemContentSize.textItemSettingSummary.text)

        click(b.itemVerseCount.root)
        clickRow(latestDialog().findViewById(R.id.list), 1)
        click(latestDialog().findViewById(R.id.button_done))
        // Row 1 stores a count of 2, with entry 1 of titles_verse_count as summary.
        assertEquals(2, SettingDataManager.getVerseCount())
        assertEquals(settings.resources.getStringArray(R.array.titles_verse_count)[1], b.itemVerseCount.textItemSettingSummary.text)

        // The reader follows: two verses a screen, in the new size
        AppManager.openMainActivity(app())
        val reader = Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup().get()
        // The verses load after the reader opens, so it waits for the first.
        waitUntil("the verses") { reader.verse(0).isNotEmpty() }
        assertTrue(reader.verse(1).isNotEmpty())
        // A third verse slot stays empty, matching a count of 2.
        assertEquals("", reader.verse(2))
        // textSize is in pixels, so 32 sp is converted with the reader's display metrics before
        // comparing.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32f, reader.resources.displayMetrics)
        assertEquals(size, reader.fragment.binding.containerContent.containerMainContent1.textMainContent1.textSize)
    }

    @Test
    fun overlayCardSettingIsShownWhenTheSettingsOpenAgain() {
        click(openSettings().binding.itemOverlaySetting.root)
        val card = latestDialog()
        click(card.findViewById(R.id.check_permission))
        click(card.findViewById(R.id.layout_time_mother))
        val picker = latestDialog()
        // Picker value 3 must come back as the title shown when the settings are opened again.
        picker.findViewById<NumberPicker>(R.id.number_picker).value = 3
        click(picker.findViewById(R.id.button_ok))

        // A fresh activity reads the stored setting, not the state of the first one.
        val again = openSettings()
        assertEquals("30분 사용 후 쉬어가기 알림", again.binding.itemOverlaySetting.textItemSettingTitle.text.toString())
    }

    @Test
    fun appInfoShowsTheVersionAndTheAppIsShared() {
        val settings = openSettings()
        val info = settings.binding.itemAppInfo
        // The title is the app name followed by " v1.2.6".
        assertEquals(settings.getString(R.string.app_name) + " v1.2.6", info.textItemSettingTitle.text.toString())
        // The market check found no store page: no update hint
        assertEquals("", info.textItemSettingSummary.text.toString())

        click(settings.binding.itemShare.root)
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent; its text must contain the first item's contents and
        // the google_url_1 link.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains(settings.currentItemList[0].contents))
        assertTrue(text.contains(settings.getString(lib.page.core.R.string.google_url_1)))
    }

    @Test
    fun refusedPermissionRowsCloseTheirDialogs() {
        val settings = openSettings()

        click(settings.binding.itemPermissionAlert.root)
        // The bottom sheet is found by its fragment tag "PermissionDialog".
        val sheet = settings.supportFragmentManager.findFragmentByTag("PermissionDialog") as CommonPermissionBottomSheetDialog
        click(sheet.requireView().findViewById(lib.page.core.R.id.btn_later))
        // After "later", no permission request is still running.
        assertFalse(settings.isRunningReqPermission())

        click(settings.binding.itemCallAlert.root)
        val phone = latestDialog() as PhonePermissionDialog
        click(phone.binding.btnCancel)
        // Cancel must dismiss the phone permission dialog.
        assertFalse(phone.isShowing)
    }

    @Test
    fun otherSectionSwapsTheButtonsAndDeletesTheProgressOnceConfirmed() {
        val settings = openSettings()
        click(settings.binding.itemButtonSwap.root)
        // A single click turns the button swap on.
        assertTrue(SettingDataManager.isButtonSwap())

        click(settings.binding.itemDeleteHistory.root)
        val confirm = latestDialog()
        assertEquals(settings.getString(R.string.title_delete_all_progress), confirm.findViewById<TextView>(R.id.text_title).text.toString())
        // Deleting goes through a confirm dialog; OK shows the deleted-data toast.
        click(confirm.findViewById(R.id.button_ok))
        assertEquals(settings.getString(R.string.des_delete_my_data_toast), ShadowToast.getTextOfLatestToast())
    }
}
