/*
 * Checks which delivery screen the reader starts when it opens, and in what order. The cases are a
 * daily prayer, a pending quiz ahead of a chapter-end summary, the quiz at a chapter's last verse,
 * the floating flag's quiz and summary, and a daily delivery held back until the guide is done.
 * Each test sets state in the block given to openReader, then reads the activities the reader
 * started. started drains that queue up to a PrayActivity intent. flagOpens waits for the flag,
 * taps it, and drains up to an intent with a given extra. PrayTestSupport.launch then builds the
 * screen.
 */
package lib.bible.pray

import android.content.Intent
import android.view.View
import lib.bible.MainActivity
import lib.bible.R
import lib.bible.ReaderTestSupport
import lib.bible.ReaderTestSupport.click
import lib.bible.ReaderTestSupport.fragment
import lib.bible.ReaderTestSupport.verse
import lib.bible.ReaderTestSupport.waitUntil
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.user.DataManager
import lib.bible.data.user.SettingDataManager
import lib.bible.data.user.UserDBHelper
import lib.bible.pray.PrayTestSupport.shown
import lib.bible.pray.PrayTestSupport.texts
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Deliveries arrive in the reader in their order, and a prayer is marked prayed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class DeliveryTest {

    /** The first-run overlay request is behind us, so the reader goes on to its deliveries. */
    private fun firstRunDone() = SharedPreferenceManager.setBoolean(Utils.CONST_ONETIME_REQUEST_DONE, true)

    /** The delivery screen the reader started, if any. */
    private fun started(reader: android.app.Activity): Intent? =
        generateSequence { shadowOf(reader).nextStartedActivity }.firstOrNull { it.component?.className == PrayActivity::class.java.name }

    @Test
    fun dailyPrayerArrivesAndPrayingIsStored() {
        // Category 2 is made the only one due, so the first PrayActivity started is its daily
        // delivery, marked by the daily_praies extra.
        val reader = ReaderTestSupport.openReader { firstRunDone(); PrayTestSupport.onlyDue("2") }
        val delivery = started(reader)!!
        assertTrue(delivery.hasExtra("daily_praies"))

        val pray = PrayTestSupport.launch(delivery)
        // texts only collects shown views, so the wait passes once the fragment's content is
        // actually on screen.
        waitUntil("the morning prayer") { pray.shown is PrayMainFragment && "새 아침" in texts(pray.shown!!.view) }
        assertEquals("아침 기도", (pray.shown as PrayMainFragment).binding.textPrayTitle.text.toString())

        // Tapping the check closes the screen. The prayed count for category 2 must then be stored
        // as the string 1.
        click(pray.binding.btnPrayCheck)
        waitUntil("the prayer to close") { pray.isFinishing }
        assertEquals("1", UserDBHelper.getInstance().getPrayCheckData("2")!!.current)
    }

    /** The reader's floating flag text once shown; a click on it starts the intent that carries [extra]. */
    private fun flagOpens(reader: MainActivity, extra: String): Pair<String, Intent> {
        val flag = reader.binding.floatingQuiz
        // The flag is polled until it is visible and has text, since both may be set after the
        // reader opens.
        waitUntil("the flag") { flag.root.visibility == View.VISIBLE && flag.flagComment.text.isNotEmpty() }
        val text = flag.flagComment.text.toString()
        click(flag.quizFlagBtn)
        // generateSequence ends when the started queue is empty, and first() then throws, so an
        // intent lacking [extra] fails the test.
        return text to generateSequence { shadowOf(reader).nextStartedActivity }.first { it.hasExtra(extra) }
    }

    /** One verse a page: the opening page ends no chapter, so the reader queues no quiz or summary of its own. */
    private fun midChapter() = SettingDataManager.setVerseCount(1)

    @Test
    fun pendingQuizComesBeforeTheChapterEndSummary() {
        // The two opens differ only in the quiz id. With quiz 1 and summary 11 both pending, the
        // quiz is started; with no quiz, summary 11 is.
        val reader = ReaderTestSupport.openReader { firstRunDone(); midChapter()
            PrimaryBibleDataManager.instance.setQuizId("1")
            PrimaryBibleDataManager.instance.chapterEndSummaryId = "11"
            SharedPreferenceManager.putBoolean(PraySummaryFragment.endChapterSummary, true)
        }
        // The quiz id is set as the string 1 but read back as an Int extra. The 0 default makes a
        // missing extra fail.
        assertEquals(1, started(reader)!!.getIntExtra("quiz_id", 0))

        val next = ReaderTestSupport.openReader { firstRunDone(); midChapter()
            PrimaryBibleDataManager.instance.setQuizId(null)
            PrimaryBibleDataManager.instance.chapterEndSummaryId = "11"
            SharedPreferenceManager.putBoolean(PraySummaryFragment.endChapterSummary, true)
        }
        // The chapter-end summary is passed as a string extra under chapter_summary_End.
        assertEquals("11", started(next)!!.getStringExtra("chapter_summary_End"))
    }

    @Test
    fun turningPastTheChaptersLastVerseOpensItsQuiz() {
        // One verse a page from 창세기 1:2: the next page, 1:3, ends the chapter and queues its quiz
        val reader = ReaderTestSupport.openReader { midChapter(); DataManager.savePosition(1, 2, "창세기", 0) }
        val next = reader.fragment.binding.containerContent.navigator.buttonNext
        // The first tap moves to 1:3, whose text is awaited before the second tap.
        click(next)
        waitUntil("the chapter's last verse") { reader.verse(0).contains("저녁이 되자") }
        // Without waiting out the click throttle, the second tap on next would be dropped.
        PrayTestSupport.later()
        click(next)

        // The quiz intent is found by its quiz_id extra and launched. Its first question must
        // belong to chapter 1.
        val quiz = PrayTestSupport.launch(generateSequence { shadowOf(reader).nextStartedActivity }.first { it.hasExtra("quiz_id") })
        waitUntil("the chapter's quiz") { quiz.shown is PrayQuizFragment && texts(quiz.shown!!.view).any { it.startsWith("창세기 1장에서 마을 길을") } }
    }

    @Test
    fun floatingQuizFlagOpensTheQuizOfTheChapterRead() {
        // Quiz deliveries are switched off: the flag at the chapter's end is how its quiz is taken.
        // The page is 창세기 1:2-3, the end of the chapter but not its start (which has a flag of its own).
        val reader = ReaderTestSupport.openReader { firstRunDone()
            // The quiz category's arrive setting is written with 0 before the reader opens.
            UserDBHelper.getInstance().updateArriveTimes(1, UserDBHelper.QUIZ_CATEGORY, 0)
            DataManager.savePosition(1, 2, "창세기", 0)
            SettingDataManager.setVerseCount(2)
        }
        val (text, quiz) = flagOpens(reader, "quiz_chapter")
        // The flag text names chapter 1's quiz, and the tap passes chapter 1 as an Int extra.
        assertEquals("창세기 1장 퀴즈", text)
        assertEquals(1, quiz.getIntExtra("quiz_chapter", 0))
    }

    @Test
    fun chapterStartFlagOpensTheSummaryOfTheChapter() {
        val reader = ReaderTestSupport.openReader { firstRunDone()
            // The position is chapter 2, verse 1, a chapter start, so the flag must offer chapter
            // 2's summary, passed as an Int.
            DataManager.savePosition(2, 1, "창세기", 0)
            midChapter()
        }
        val (text, summary) = flagOpens(reader, "chapter_summary_id")
        assertEquals("창세기 2장 요약", text)
        assertEquals(2, summary.getIntExtra("chapter_summary_id", 0))
    }

    @Test
    fun firewallHoldsTheDailyDeliveryUntilTheGuideIsDone() {
        // REG_DAILY_PRAY is stamped with the current time and no guide is marked done. Nothing is
        // started, so started drains the queue and returns null.
        val held = ReaderTestSupport.openReader { firstRunDone();
            PrayTestSupport.onlyDue("3")
            SharedPreferenceManager.putLong("REG_DAILY_PRAY", System.currentTimeMillis())
        }
        assertNull(started(held))

        // The same state plus delivery_guide_complete lets category 3's daily delivery start.
        val shown = ReaderTestSupport.openReader { firstRunDone();
            PrayTestSupport.onlyDue("3")
            SharedPreferenceManager.putLong("REG_DAILY_PRAY", System.currentTimeMillis())
            SharedPreferenceManager.putBoolean("delivery_guide_complete", true)
        }
        assertTrue(started(shown)!!.hasExtra("daily_praies"))
    }
}
