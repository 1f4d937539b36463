/*
 * Walks the profile screen through gender, age, job and name choices, then checks each value
 * stored in shared preferences. It turns the screen while the job sheet is open to check that the
 * sheet comes back. It then completes a Google sign-in by returning a result for the started
 * request. Finally it opens a fresh question screen, sends a question, and checks that the request
 * carries the profile values.
 */
package lib.bible.aichat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import lib.bible.R
import lib.bible.aichat.AiChatTestSupport.click
import lib.bible.aichat.AiChatTestSupport.shown
import lib.bible.aichat.AiChatTestSupport.text
import lib.bible.aichat.AiChatTestSupport.waitUntil
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import openai.OpenAiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The profile set on the profile screen is kept and sent with the next question. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class ProfileTest {
    /**
     * Started fresh for each test in setUp and closed in tearDown.
     */
    private lateinit var server: OpenAiStandIn

    @Before
    fun setUp() {
        server = AiChatTestSupport.start()
    }

    @After
    fun tearDown() {
        // The signed-in account is static, so clearing it keeps it from reaching later tests.
        GoogleSignIn.setSignedInAccount(null)
        AiChatTestSupport.finish(server)
    }

    @Test
    fun profileIsKeptAndSentWithTheNextQuestion() {
        // As the settings' profile item opens it
        val intent = Intent(BaseApplication2.getAppContext(), AiChatActivity::class.java).putExtra("isProfile", true)
        // Declared var because turning the screen replaces the activity with a rebuilt one.
        var activity = AiChatTestSupport.launch(intent)
        waitUntil("the profile screen") { activity.shown(R.id.btn_man) }
        activity.click(R.id.btn_man)
        activity.click(R.id.btn_age_30)
        activity.click(R.id.btn_job)
        // The job choice opens as a fragment tagged JobSelectDialog. The test waits for its view
        // to be shown before turning the screen.
        waitUntil("the job sheet") { activity.supportFragmentManager.findFragmentByTag("JobSelectDialog")?.view?.isShown == true }
        // Turned while the sheet is open, the screen comes back with it
        activity = AiChatTestSupport.turn(activity)
        // The rebuilt activity has to restore the sheet by itself, because nothing reopens it
        // here.
        waitUntil("the job sheet again") { activity.supportFragmentManager.findFragmentByTag("JobSelectDialog")?.view?.isShown == true }
        // Picking the student entry both fills the job button and closes the choice.
        activity.supportFragmentManager.findFragmentByTag("JobSelectDialog")!!.requireView().findViewById<View>(R.id.field_student).performClick()
        activity.findViewById<EditText>(R.id.edit_name).setText("미카엘")
        // The name is saved some time after the text changes, so the test polls the preference
        // instead of reading it at once.
        waitUntil("the saved name") { SharedPreferenceManager.getString(AiChatActivity.USER_NICKNAME, "") == "미카엘" }
        assertEquals("학생", activity.text(R.id.btn_job))
        assertEquals(AiChatActivity.USER_GENDER_MAN, SharedPreferenceManager.getString(AiChatActivity.USER_GENDER, ""))
        assertEquals(30, SharedPreferenceManager.getInt(AiChatActivity.USER_AGE, 0))

        // Google sign-in through its stand-in
        GoogleSignIn.setSignedInAccount(GoogleSignInAccount("michael@example.com", "Michael", Uri.parse("https://example.com/m.png")))
        activity.click(R.id.btn_google_login)
        // The sign-in click starts an activity for a result, and returning RESULT_OK to that same
        // request lets the screen read the account set above.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        waitUntil("the account card") { activity.shown(R.id.field_profile) }
        assertEquals("michael@example.com", activity.text(R.id.text_adress))

        // The next question carries the profile
        val chat = AiChatTestSupport.launch()
        // The second launch uses the default intent, which opens the question screen rather than
        // the profile.
        waitUntil("the question screen") { chat.shown(R.id.edit_question) }
        chat.findViewById<EditText>(R.id.edit_question).setText("진로 고민")
        chat.click(R.id.btn_enter)
        waitUntil("the request") { server.requests.isNotEmpty() }
        // The request text must join the four saved values in this order and format.
        assertTrue(server.requests[0].contains("Gender:남자,Job:학생,Age:30,Name:미카엘"))
    }
}
