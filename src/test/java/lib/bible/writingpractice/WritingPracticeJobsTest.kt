/*
 * Runs the writing-practice screens end to end under Robolectric on the shipped plan data. The
 * tests cover opening the list, tracing today's verse through the keyboard connection, saving and
 * sharing the record image, the verse dialog, and the daily reminders. Each test starts from reset
 * databases and today's verse read in setup, drives the Compose screens through
 * WritingTestSupport, and ends by closing the activity it registered there. Where a test needs a
 * day already written, writing history is added directly through the repository.
 */
package lib.bible.writingpractice

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.sp
import androidx.work.testing.WorkManagerTestInitHelper
import java.io.File
import java.io.FileOutputStream
import java.time.LocalDate
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.bible.writingpractice.WritingTestSupport.click
import lib.bible.writingpractice.WritingTestSupport.dialogTexts
import lib.bible.writingpractice.WritingTestSupport.nodes
import lib.bible.writingpractice.WritingTestSupport.shows
import lib.bible.writingpractice.WritingTestSupport.waitUntil
import lib.bible.writingpractice.data.database.WritingHistory
import lib.bible.writingpractice.data.ui.VerseContent
import lib.bible.writingpractice.di.provideDailyVerseRepository
import lib.bible.writingpractice.ui.util.WritingAlarmManager
import lib.page.core.SharedPreferenceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Native graphics makes drawing produce real pixels for the screenshots and the saved record
 * image.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WritingPracticeJobsTest {
    private val app get() = WritingTestSupport.app
    /**
     * Set in setup after the databases are reset, since it is read from the shipped data.
     */
    private lateinit var today: VerseContent
    private val verse get() = today.contents
    /**
     * The verse dialog's form of the reference, book then chapter:verse; the list card uses a
     * comma instead.
     */
    private val reference get() = "${today.bookTitle} ${today.chapter}:${today.verse}"

    @Before
    fun plan() {
        // The app's workers: Robolectric runs no startup provider
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // Must run before anything opens the plan or history database, so the singletons are
        // rebuilt on fresh files.
        WritingTestSupport.resetDatabases()
        today = WritingTestSupport.todayVerse()
    }

    /** Opens writing practice as PrayActivity and the reader's banner do, or with [intent]. */
    private fun open(intent: Intent = Intent(app, WritingPracticeActivity::class.java)): WritingPracticeActivity {
        // setup takes the activity through create, start and resume.
        val controller = Robolectric.buildActivity(WritingPracticeActivity::class.java, intent).setup()
        val activity = controller.get()
        // Registered so frames lay out this activity and close tears it down.
        WritingTestSupport.use(controller)
        waitUntil("today's card") { shows("TODAY") }
        controller.windowFocusChanged(true)
        return activity
    }

    private fun writeToday() = runBlocking(Dispatchers.IO) {
        val repository = provideDailyVerseRepository(app)
        // Asks for today's single day group and its single verse; single() fails if there is more
        // than one.
        val todayVerse = repository.getDayGroups(LocalDate.now(), LocalDate.now(), 1, 0).single().verses.single()
        // A history row for today marks the day written, which the record screen and the evening
        // reminder read.
        repository.saveHistory(WritingHistory(date = LocalDate.now().toString(), contentId = todayVerse.id))
    }

    /** The coloured letters drawn over the trace field. */
    private fun chalk(): AnnotatedString = nodes(false).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull() }
        .first { it.text.length == verse.length && it.spanStyles.isNotEmpty() }

    /**
     * ARGB colour of the span that covers index.
     */
    private fun colorAt(index: Int) = chalk().spanStyles.first { index in it.start until it.end }.item.color.toArgb()

    @After
    fun close() = WritingTestSupport.close()

    @Test
    fun openingWritingPracticeShowsTodaysVerseAndTheCounts() {
        val activity = open()

        // Today's card names the verse of the shipped plan
        assertTrue(WritingTestSupport.texts().contains("${today.bookTitle} ${today.chapter}, ${today.verse}"))
        assertTrue(shows("바로쓰기"))
        for (label in listOf("연속", "이번달", "누적")) assertTrue(label, shows(label))
        WritingTestSupport.screenshot(activity, "writing_dated_verse_list")
    }

    @Test
    fun tracingTodaysVerseTellsLettersApartResizesAndCompletesTheDay() {
        val activity = open()
        click("바로쓰기")
        // "1/1" is the trace screen's progress for a single verse.
        waitUntil("trace screen") { shows("1/1") }
        val composeView = activity.binding.fieldContent.getChildAt(0)
        var connection: InputConnection? = null
        // Polled because the field returns no connection until it holds focus.
        waitUntil("the keyboard connection of the focused field") {
            connection = composeView.onCreateInputConnection(EditorInfo())
            connection != null
        }
        val input = connection!!

        // The sample verses open with their tag ("[성경 견본] "), then a syllable; the field starts
        // with the leading "[" filled in
        val at = verse.indexOf("] ") + 2
        // The composing step below finds this letter's initial consonant: syllables run from 가 in
        // blocks of 588 per initial (21 vowels times 28 finals), so the quotient indexes the 19
        // initials; for 각 it is 1 / 588 = 0, giving ㄱ.
        val letter = verse[at]
        // Starts from index 1 since the "[" is already in the field.
        input.commitText(verse.substring(1, at), 1)
        // A syllable still being composed is right while its jamo lead to the target letter.
        input.setComposingText("ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ"[(letter - '가') / 588].toString(), 1)
        // The test expects #222222 for a letter still on track and #F33848 for a mismatch.
        waitUntil("composing its first jamo") { colorAt(at) == Color.parseColor("#222222") }
        // Adding 28 steps one vowel on, keeping the initial and the final.
        input.setComposingText((letter + 28).toString(), 1) // the same first jamo, another vowel
        waitUntil("composing another vowel") { colorAt(at) == Color.parseColor("#F33848") }
        // Committing two letters replaces the composition with real text, so the second letter is
        // checked as well.
        input.commitText(verse.substring(at, at + 2), 1)
        waitUntil("committed two letters") { colorAt(at + 1) == Color.parseColor("#222222") }

        click("텍스트 사이즈")
        waitUntil("size sheet") { dialogTexts().any { it.contains("글자 크기 조절") } }
        // Sets the size slider to 1.5 through its semantics action, as dragging it would.
        nodes().first { it.config.getOrNull(SemanticsActions.SetProgress) != null }.config[SemanticsActions.SetProgress].action!!(1.5f)
        click("저장")
        // The scale is stored as text under WRITE_TXT_SIZE.
        waitUntil("size saved") { SharedPreferenceManager.getString("WRITE_TXT_SIZE", null) == "1.5" }
        // At scale 1.5 the traced letters are expected at 48 sp.
        waitUntil("bigger letters") { chalk().spanStyles.first().item.fontSize == 48.sp }
        WritingTestSupport.screenshot(activity, "writing_trace_screen")

        // The rest of the verse, after which the next button finishes the single-verse day.
        input.commitText(verse.substring(at + 2), 1)
        click("다음")
        waitUntil("completion screen", 20_000) { shows("오늘의 쓰기 완료!") }
        // Exactly one history row for today, so finishing saved the day once.
        val histories = runBlocking { provideDailyVerseRepository(app).getHistoriesByDate(LocalDate.now()) }
        assertEquals(1, histories.size)

        click("목록으로 이동")
        // Back in the list, today shows the done label and no longer offers the start button.
        waitUntil("completed day in the list") { shows("TODAY") && shows("완료") && !shows("바로쓰기") }
    }

    @Test
    fun writingRecordShowsTheWrittenDaysAndSavesAndSharesItsImage() {
        // One written day, today, gives a streak and a best record of one.
        writeToday()
        val gallery = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        val activity = open()
        click("연속")
        waitUntil("writing record") { shows("쓰기 기록") && shows("연속 쓰기 중!") }
        waitUntil("the best record") { shows("최고 기록 1일") }

        click("Save")
        waitUntil("saved toast") { ShadowToast.getTextOfLatestToast() == "이미지를 저장했습니다." }
        // One insert, with bytes written to its file.
        assertTrue(gallery.files.values.single().length() > 0)

        click("Share")
        waitUntil("share chooser") { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        // The chooser wraps the real share intent in EXTRA_INTENT; the JPEG type and its stream
        // Uri are checked there.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/jpeg", shared.type)
        assertTrue(shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java) != null)
    }

    @Test
    fun aWrittenVerseOpensInTheVerseDialog() {
        writeToday()
        open()
        click("TODAY")
        // The day must be expanded before its verse text shows.
        waitUntil("today's verses") { shows(verse) }
        click(verse)
        waitUntil("verse dialog") { dialogTexts().any { it.contains(verse) } }
        assertTrue(dialogTexts().contains(reference))
    }

    @Test
    fun remindersAreScheduledAndTheMorningOneOpensWritingPractice() {
        WritingAlarmManager.registerAlarms(app)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // Trigger times are read as local hours.
        val hours = alarms.map { Calendar.getInstance().apply { timeInMillis = it.triggerAtMs }.get(Calendar.HOUR_OF_DAY) }
        // One alarm at 10 and one at 21, both repeating daily.
        assertEquals(setOf(10, 21), hours.toSet())
        assertTrue(alarms.all { it.intervalMs == AlarmManager.INTERVAL_DAY })

        val morning = alarms[hours.indexOf(10)]
        // Sends the alarm's saved broadcast, as firing it would.
        app.sendBroadcast(shadowOf(morning.operation).savedIntent)
        waitUntil("morning reminder") { notification(202403021) != null }

        // The notification's content intent must target WritingPracticeActivity, and it is then
        // opened exactly as launched.
        val opened = shadowOf(notification(202403021)!!.contentIntent).savedIntent
        assertEquals(WritingPracticeActivity::class.java.name, opened.component?.className)
        val activity = open(opened)
        // The launching intent is logged once, and its reminder flag is cleared.
        waitUntil("reminder logged") { !activity.intent.hasExtra("from_morning_noty") }
    }

    @Test
    fun theEveningReminderComesOnlyWhileYesterdaysStreakWaitsForToday() {
        val evening = Intent(app, lib.bible.writingpractice.ui.util.WritingAlarmReceiver::class.java).putExtra("alarm_type", "EVENING")
        runBlocking {
            // A written day yesterday and none today is the open streak the evening alarm warns
            // about.
            provideDailyVerseRepository(app).saveHistory(WritingHistory(date = LocalDate.now().minusDays(1).toString(), contentId = 1))
        }
        app.sendBroadcast(evening)
        waitUntil("streak alert") { notification(202403022) != null }

        // Cleared so the second broadcast's result is seen alone.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        writeToday()
        app.sendBroadcast(evening)
        // An absent notification can't be waited for, so the looper and IO run for a fixed second
        // first.
        WritingTestSupport.settle(1_000)
        assertNull(notification(202403022))
    }

    /**
     * The active notification with this id, or null if none is shown.
     */
    private fun notification(id: Int) =
        app.getSystemService(NotificationManager::class.java).activeNotifications.firstOrNull { it.id == id }?.notification

    /** The gallery: keeps what the app inserts and hands out a file to write each image to. */
    class MediaStoreStandIn : ContentProvider() {
        /**
         * One temp file per inserted Uri, read back by the test.
         */
        val files = mutableMapOf<Uri, File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Items are numbered in insert order: 0, then 1.
            val item = Uri.withAppendedPath(uri, files.size.toString())
            // Named after the DISPLAY_NAME the app gives, or "image" when there is none.
            val file = File.createTempFile(values?.getAsString(MediaStore.Images.Media.DISPLAY_NAME) ?: "image", ".jpg")
            files[item] = file
            // Robolectric's resolver then opens this file when the app writes to the Uri.
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(item) { FileOutputStream(file) }
            return item
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[uri], ParcelFileDescriptor.parseMode(mode))
        /**
         * update reports one row changed, delete reports none, and queries find nothing.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri) = "image/jpeg"
    }
}
