/*
 * Hosts the writing practice screen: it draws edge to edge, pads the root for the system bars,
 * hides the banner while the keyboard is open, and shows the Compose app in a Material theme.
 * Intents, meaning the launch intent and then each new intent, pass through a callbackFlow
 * collected in lifecycleScope. Each intent that carries a notification flag sends one event log,
 * and that flag is then removed from the intent.
 */
package lib.bible.writingpractice

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.LocalIndication
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.graphics.Insets
import androidx.core.util.Consumer
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import lib.bible.LockScreenActivity2
import lib.bible.databinding.ActivityWritePracticeBinding
import lib.bible.writingpractice.ui.WritingPracticeApp
import lib.bible.writingpractice.ui.util.NoIndication
import lib.page.core.util.EventLogger

class WritingPracticeActivity : LockScreenActivity2() {
    companion object {
        const val adAction = "gpt_consulting"
    }

    lateinit var binding: ActivityWritePracticeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Transparent light system bars let content draw beneath them, and the root inset listener
        // below supplies the padding.
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))
        super.onCreate(savedInstanceState)

        binding = ActivityWritePracticeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 루트에 시스템 바 패딩을 적용하고, 키보드가 보이면 배너를 숨김
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBar = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top and bottom come from the system bars, so the left and right padding
            // stay as they are. The keyboard inset is not added, so the layout does not pad for
            // it.
            v.updatePadding(left = v.paddingLeft, top = systemBar.top, right = v.paddingRight, bottom = systemBar.bottom)

            val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

            // This listener runs on every inset change, so the banner hides when the keyboard
            // opens and returns when it closes.
            binding.fieldBanner.visibility = if (isKeyboardVisible) View.GONE else View.VISIBLE
            insets
        }

        // inset을 소비하여 배너에는 시스템 바 inset이 전달되지 않도록 함
        ViewCompat.setOnApplyWindowInsetsListener(binding.fieldBanner) { v, insets ->
            WindowInsetsCompat.Builder(insets)
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.NONE).build()
        }

        binding.fieldContent.setContent {
            CompositionLocalProvider {
                renderContent()
            }
        }

        lifecycleScope.launch {
            callbackFlow<Intent> {
                val consumer = Consumer<Intent> { sendIntent(data = it) }
                // The intent that started the activity is sent first, so a launch from a
                // notification is logged just like a later new intent.
                sendIntent(intent)
                addOnNewIntentListener(consumer)
                // Suspends until lifecycleScope cancels the collection, and only then unregisters
                // the listener.
                awaitClose { removeListener(consumer) }
            }.collect {
                logNotificationEvent(it)
            }
        }
    }

    @Composable
    private fun renderContent() {
        MaterialTheme {
            renderIndicationContent()
        }
    }

    @Composable
    private fun renderIndicationContent() {
        // NoIndication replaces the default press indication for everything composed inside this
        // block.
        CompositionLocalProvider(LocalIndication provides NoIndication) {
            renderApp()
        }
    }

    @Composable
    private fun renderApp() {
        WritingPracticeApp(onFinishActivity = { finishActivity() })
    }

    private fun finishActivity() {
        finish()
    }

    private fun ProducerScope<Intent>.sendIntent(data: Intent) {
        trySend(data)
    }

    private fun removeListener(data: Consumer<Intent>) {
        removeOnNewIntentListener(data)
    }

    /**
     * The morning flag is checked first. If an intent carries both flags as true, only the morning
     * event is sent, and the night flag stays on the intent.
     */
    private suspend fun logNotificationEvent(data: Intent) {
        if (data.getBooleanExtra("from_morning_noty", false)) {
            EventLogger.sendEventLog("user_write_click_noti_reminder")
            data.removeExtra("from_morning_noty")
        } else if (data.getBooleanExtra("from_night_noty", false)) {
            EventLogger.sendEventLog("user_write_click_noti_streakalert")
            data.removeExtra("from_night_noty")
        }
    }
}
