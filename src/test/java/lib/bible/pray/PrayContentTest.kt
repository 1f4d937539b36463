/*
 * Opens each content screen of PrayActivity straight from an intent extra: category_code for the
 * emotion steps, quiz_id or quiz_chapter with book_id for the quiz, and chapter_summary_Start for
 * a summary. The verse popup is opened through AppManager. The tests then check the sample text
 * shown and the save and share actions. sharedImage reads the chooser the screen started and
 * returns the authority of its stream URI, so a share is checked by the FileProvider that serves
 * its image. Each test starts the app afresh in setUp.
 */
package lib.bible.pray

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import lib.bible.R
import lib.bible.AppManager
import lib.bible.ReaderTestSupport
import lib.bible.ReaderTestSupport.click
import lib.bible.ReaderTestSupport.waitUntil
import lib.bible.pray.PrayTestSupport.launch
import lib.bible.pray.PrayTestSupport.prayIntent
import lib.bible.pray.PrayTestSupport.shown
import lib.bible.pray.PrayTestSupport.texts
import lib.page.core.BaseApplication2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** D3 emotion verse, D4 chapter quiz, D5 chapter summary, D7 verse popup. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class PrayContentTest {

    @Before
    fun setUp() = PrayTestSupport.startApp()

    /** The share sheet the screen opened: its image is served by the app's FileProvider. */
    private fun sharedImage(pray: PrayActivity): String? {
        // The chooser may be started from the activity or from the application, so both queues are
        // polled until one of them yields an intent.
        var chooser: Intent? = null
        waitUntil("the share sheet") {
            chooser = shadowOf(pray).nextStartedActivity ?: shadowOf(ReaderTestSupport.app()).nextStartedActivity
            chooser != null
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser wraps the send intent in EXTRA_INTENT. The result is null when no stream URI
        // is attached.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        return send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)?.authority
    }

    @Test
    fun emotionIsPickedAndItsVerseIsShared() {
        val pray = launch(prayIntent().putExtra("category_code", "500"))
        waitUntil("the emotions") { pray.shown is PrayEmotionStepOneFragment }
        val step = pray.shown as PrayEmotionStepOneFragment
        // The first child of the button layout is a row of emotions, and its first button is
        // expected to be the joy emotion.
        val row = step.binding.layoutAllBtn.getChildAt(0)
        assertEquals("기뻐요", row.findViewById<TextView>(R.id.emotion_text_first).text.toString())

        click(row.findViewById(R.id.emotion_btn_first))
        // The second step is recognised by its verse text, then its share button is tapped.
        waitUntil("the verse for joy") { "기쁜 마음을 이웃과 나누어 보세요." in texts(pray.shown?.view) }
        click((pray.shown as PrayEmotionStepTwoFragment).binding.btnPrayShare)
        assertEquals("com.valroza.cck.provider", sharedImage(pray))
    }

    @Test
    fun quizShowsWrongAndRightAnswers() {
        val pray = launch(prayIntent().putExtra("quiz_id", 1))
        waitUntil("the first question") { pray.shown is PrayQuizFragment }
        val quiz = pray.shown!!.requireView()
        fun text(id: Int) = quiz.findViewById<TextView>(id).text.toString()
        // The question is matched by its opening words because the fragment can be shown before
        // its text is filled.
        waitUntil("the question text") { text(R.id.text_quiz_question).startsWith("창세기 1장에서 마을 길을") }

        click(quiz.findViewById<View>(R.id.btn_quiz_line_2))
        assertEquals("아쉬워요, 다시 볼까요?", text(R.id.text_quiz_lottie))
        // The right answer is marked beside the wrong one
        assertNotNull(quiz.findViewById<TextView>(R.id.btn_quiz_line_1).compoundDrawables[2])

        // The first check shows the phrase for the answered question. The second check, after the
        // throttle, moves on to question two, which is answered correctly.
        click(pray.binding.btnPrayCheck)
        assertEquals(View.VISIBLE, quiz.findViewById<View>(R.id.layout_quiz_phrase).visibility)
        PrayTestSupport.later()
        click(pray.binding.btnPrayCheck)
        waitUntil("the second question") { text(R.id.text_quiz_question).contains("모여서") }
        click(quiz.findViewById<View>(R.id.btn_quiz_row_2))
        assertEquals("정답이에요!", text(R.id.text_quiz_lottie))
    }

    @Test
    fun aChapterWithoutAQuizOpensTheQuizScreen() {
        // Chapter 2 of book 1 is asked for by chapter. The screen must still show the quiz
        // fragment and must not have finished once the throttle delay has passed.
        val pray = launch(prayIntent().putExtra("quiz_chapter", 2).putExtra("book_id", 1))
        waitUntil("the quiz screen") { pray.shown is PrayQuizFragment }
        PrayTestSupport.later()
        assertFalse(pray.isFinishing)
    }

    @Test
    fun chapterSummaryIsSavedAndSharedAsAnImage() {
        val pray = launch(prayIntent().putExtra("chapter_summary_Start", "11"))
        waitUntil("the summary") { pray.shown is PraySummaryFragment }
        val summary = pray.shown as PraySummaryFragment
        waitUntil("its text") { summary.binding.textPrayContent1Title.text.toString() == "창세기 1장 요약" }
        assertEquals("아침 햇살 아래 마을이 하루를 시작하는 장면을 그립니다.", summary.binding.textPrayContent1.text.toString())

        click(summary.binding.btnPrayDownload)
        // Saving is confirmed by the latest toast, which may appear only after the image has been
        // written.
        waitUntil("the saved notice") { ShadowToast.getTextOfLatestToast() == "이미지를 저장했어요" }
        click(summary.binding.btnPrayShare)
        assertEquals("com.valroza.cck.provider", sharedImage(pray))
    }

    @Test
    fun referencedVerseOpensInItsPopup() {
        // The popup is opened on index 0 of the list 1, 2, 3 with a search word. It must show 창세기
        // 1:1 and contain that verse's sample text.
        AppManager.openPraySearchResult(Bundle().apply {
            putInt("idx", 0)
            putString("search_word", "배달")
            putSerializable("list", arrayListOf(1, 2, 3))
        })
        val intent = shadowOf(ReaderTestSupport.app()).nextStartedActivity
        // The started intent is built into the popup activity, which runs its full lifecycle
        // before its bindings are read.
        val popup = Robolectric.buildActivity(PraySearchResultPopupActivity::class.java, intent).setup().get()
        assertEquals("창세기 1:1", popup.binding.textBookInfo.text.toString())
        assertTrue(popup.binding.textMainContent.text.contains("아침 햇살이 마을 길을 비추었다."))
    }
}
