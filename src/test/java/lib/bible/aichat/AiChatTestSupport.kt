package lib.bible.aichat

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valroza.cck.BibleSet
import com.valroza.cck.BibleTitleUtil
import com.valroza.cck.Constatnts
import java.time.Duration
import lib.bible.AppManager
import lib.bible.aichat.room.AIQuestionRepository
import lib.bible.aichat.user.UserAiQuestionRepository
import lib.bible.data.user.DataManager
import lib.bible.data.user.SettingDataManager
import lib.page.core.BaseApplication2
import openai.OpenAiStandIn
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Sets the AI screens up as the app does at start, against a local chat-completions stand-in. */
internal object AiChatTestSupport {
    /** The key the app is given (Remote Config "gpt_prompt_cck"); the spare keys follow it. */
    const val KEY = "test-key"
    val SPARE_KEYS = listOf("spare-1", "spare-2", "spare-3")

    /**
     * Starts a stand-in that accepts [acceptedKey], points the app at it and opens the reader at
     * 창세기 1:1-3 of the sample Bible.
     */
    fun start(acceptedKey: String = KEY): OpenAiStandIn {
        val server = OpenAiStandIn.start(acceptedKey)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "gpt_base_url" to server.baseUrl(),
                "gpt_prompt_cck" to """{"api_key":"$KEY","verse_api_key":"$KEY"}""",
                "gpt_spare_api_key" to """{"firstSparekey":"${SPARE_KEYS[0]}","secondSparekey":"${SPARE_KEYS[1]}","thirdSparekey":"${SPARE_KEYS[2]}"}""",
            )
        )
        // As Application.initAppManager does
        BibleTitleUtil.populateTitles()
        AppManager.setConstants(Constatnts())
        AppManager.setBibleSet(BibleSet())
        DataManager.savePosition(1, 1, "창세기", 0)
        SettingDataManager.setVerseCount(3)
        // The databases and the client are process singletons; each test starts on its own files.
        UserAiQuestionRepository.close()
        AIQuestionRepository.close()
        GptConnection.removeRetrofitInstance()
        lib.bible.ReaderTestSupport.newWorkManager()
        return server
    }

    private val launched = mutableListOf<ActivityController<AiChatActivity>>()

    /** Opens the AI screen with [intent] (by default as the settings open the question screen). */
    fun launch(intent: Intent = Intent(BaseApplication2.getAppContext(), AiChatActivity::class.java)): AiChatActivity =
        Robolectric.buildActivity(AiChatActivity::class.java, intent).setup().also { launched += it }.get()

    /** Closes the screens (their streams stop with them) and the stand-in. */
    fun finish(server: OpenAiStandIn) {
        launched.forEach { it.pause().stop().destroy() }
        launched.clear()
        server.close()
    }

    /** Lets the held answer of [server] come once the answer screen listens, as on a device. */
    fun releaseWhenAnswerShown(activity: AiChatActivity, server: OpenAiStandIn) {
        waitUntil("the answer screen") {
            val answer = activity.supportFragmentManager.findFragmentByTag(AiChatActivity.ANSWER_TAG)
            answer?.view != null && answer.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        }
        server.release()
    }

    /** Runs main-looper frames, letting the stream and database threads work between them. */
    fun waitUntil(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        var frame = 0L
        while (System.currentTimeMillis() < end) {
            // The streamed text reaches the views as main-thread tasks: run them as they come, and
            // a frame (layout, animations) now and then.
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() - frame > 50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                frame = System.currentTimeMillis()
            }
            if (done()) return
            Thread.sleep(1)
        }
        fail("Timed out waiting for $what")
    }

    /** Lets main-looper frames and the other threads run for [ms] of real time. */
    fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(1)
        }
    }

    fun Activity.text(id: Int): String = findViewById<TextView>(id)?.text?.toString() ?: ""

    fun Activity.shown(id: Int): Boolean = findViewById<View>(id)?.isShown == true

    fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
