package lib.bible.aichat

import android.app.Activity
import android.content.Intent
import android.content.pm.ProviderInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valroza.cck.BibleSet
import com.valroza.cck.BibleTitleUtil
import com.valroza.cck.Constatnts
import java.time.Duration
import lib.bible.AppManager
import lib.bible.R
import lib.bible.aichat.room.AIQuestionRepository
import lib.bible.aichat.user.UserAiQuestionRepository
import lib.bible.data.user.DataManager
import lib.bible.data.user.SettingDataManager
import lib.bible.writingpractice.WritingPracticeJobsTest.MediaStoreStandIn
import lib.page.core.BaseApplication2
import openai.OpenAiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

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

    /** Turns the screen of [activity], which was started by [launch], and gives the rebuilt one. */
    fun turn(activity: AiChatActivity): AiChatActivity = launched.single { it.get() === activity }.recreate().get()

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

    /**
     * Runs main-looper frames, letting the stream and database threads work between them; with
     * [busyMs] the main thread is busy that long between its turns, as a slow device's is.
     */
    fun waitUntil(what: String, timeoutMs: Long = 15_000, busyMs: Long = 1, done: () -> Boolean) {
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
            Thread.sleep(busyMs)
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

    /**
     * 공유 and 저장 on the answer: the share sheet gets a PNG through the app's FileProvider and the
     * gallery stores a PNG; back, close and both buttons are back afterwards.
     */
    fun sharesAndSavesThePng(activity: AiChatActivity, share: Int, save: Int) {
        // The app's FileProvider as its manifest declares it (Robolectric starts no provider)
        Robolectric.buildContentProvider(FileProvider::class.java)
            .create(ProviderInfo().apply { authority = "com.valroza.cck.provider"; grantUriPermissions = true })
        val gallery = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        activity.click(share)
        waitUntil("the share sheet") { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/png", sent.type)
        // Read, not closed: closing a provider's stream needs java.io opened to Robolectric
        val shared = activity.contentResolver.openInputStream(sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!)!!
        assertEquals("PNG", String(shared.readBytes(), 1, 3))

        activity.click(save)
        waitUntil("the saved notice") { ShadowToast.getTextOfLatestToast() == "이미지를 저장했어요" }
        assertEquals("PNG", String(gallery.files.values.single().readBytes(), 1, 3))
        listOf(R.id.btn_back, R.id.btn_close).forEach { assertTrue(activity.shown(it)) }
        listOf(share, save).forEach { assertTrue(activity.findViewById<View>(it).isEnabled) }
    }

    fun Activity.text(id: Int): String = findViewById<TextView>(id)?.text?.toString() ?: ""

    fun Activity.shown(id: Int): Boolean = findViewById<View>(id)?.isShown == true

    fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
