/*
 * Runs the onboarding flow: it resolves this activity's resources under a Korean locale, builds up
 * to three tutorial pages from string resources as styled AnnotatedStrings with Lottie settings,
 * and hands them to OnBoardCompose. Finishing the pages marks the tutorial as seen and opens
 * MainActivity, closing this activity and the ones below it in its task. A separate path asks for
 * the draw-over-other-apps permission: an OK result on extraLauncher calls overlayCompleteAction,
 * which opens the system settings screen through overlayLauncher and polls in a coroutine until
 * the permission is granted or twenty checks have passed. The polling coroutine is kept in
 * mainAccessOverlayJob so onDestroy can cancel it.
 */
package lib.bible.onboard

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.bible.MainActivity
import lib.bible.R
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.Utils

class OnBoardingActivity : AppCompatActivity() {

    /**
     * Holds the permission-polling coroutine started in overlayCompleteAction, so onDestroy can
     * cancel it. It is null until the first poll starts and is set back to null on destroy.
     */
    var mainAccessOverlayJob: Job? = null

    /**
     * Both launchers are registered in property initializers, which run while the activity is
     * being constructed. registerForActivityResult must be called before the activity reaches
     * STARTED, and this placement satisfies that.
     */
    val extraLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only an OK result moves on to the overlay permission request. Any other result leaves
        // the user on the onboarding screen.
        if (it.resultCode == RESULT_OK) {
            overlayCompleteAction()
        }
    }

    /**
     * Receives the return from the system overlay-permission screen.
     */
    val overlayLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A non-OK return counts as a refusal: the refusal is logged, MainActivity opens, and this
        // activity finishes. A granted permission is handled by the polling coroutine in
        // overlayCompleteAction, not here.
        if (it.resultCode != RESULT_OK) {
            EventLogger.sendEventLog("onboarding_overlay_disallow")
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * Wraps the base context in a copy of its configuration with the locale set to Korea. All
     * getString calls in this activity then resolve against that locale, whatever the device
     * language is.
     */
    override fun attachBaseContext(newBase: Context) {
        val locale = Locale.KOREA
        val newConfig = Configuration(newBase.resources.configuration)
        newConfig.setLocale(locale)
        super.attachBaseContext(newBase.createConfigurationContext(newConfig))
    }

    /**
     * Builds one description line. A blank focus gives the whole text in grey medium 20sp.
     * Otherwise the text is split around the first occurrence of focus, with the match in bold and
     * the rest in dark medium 16sp.
     */
    fun makeDescriptionAnnotatedStr(origin: String, focus: String): AnnotatedString {
        return if (focus.isBlank()) {
            buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = Color(0xFF555A64),
                        fontFamily = FontFamily(Font(lib.page.core.R.font.roboto_medium)),
                        fontSize = 20.sp
                    )
                ) {
                    append(origin)
                }
            }
        } else {
            // Precondition: focus must occur in origin. If it does not, indexOf returns -1 and
            // substring(0, -1) throws. Example: origin "Read daily verses" with focus "daily"
            // gives start 5 and end 10.
            val start = origin.indexOf(focus)
            val end = start + focus.length
            buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = Color(0xFF292B31),
                        fontFamily = FontFamily(Font(lib.page.core.R.font.roboto_medium)),
                        fontSize = 16.sp
                    )
                ) {
                    // Continuing the example, this is "Read ".
                    append(origin.substring(0, start))
                }


                withStyle(
                    style = SpanStyle(
                        color = Color(0xFF292B31),
                        fontFamily = FontFamily(Font(R.font.roboto_bold)),
                        fontSize = 16.sp
                    )
                ) {
                    // This is "daily", the part drawn in bold.
                    append(origin.substring(start, end))
                }

                // A space is always inserted after the focus. In the example the final piece is "
                // verses", so the result reads "Read daily  verses" with two spaces.
                append(" ")

                withStyle(
                    style = SpanStyle(
                        color = Color(0xFF292B31),
                        fontFamily = FontFamily(Font(lib.page.core.R.font.roboto_medium)),
                        fontSize = 16.sp
                    )
                ) {
                    append(origin.substring(end, origin.length))
                }
            }

        }
    }


    /**
     * Returns the pages in order 1, 2, 3. A page is added only when its title string is not blank,
     * so the list can hold zero to three entries. Each page has a bold 28sp title, a one-item
     * description list and its own Lottie settings.
     */
    fun makeOnboardingPage(): List<OnboardingPage> {
        val list = mutableListOf<OnboardingPage>()

        if (getString(R.string.txt_onboard_title_1_1).isNotBlank()) {
            val topTitle1 = buildAnnotatedString {
                val start = getString(R.string.txt_onboard_title_1_1).indexOf("")
                // When the search term is not found, is blank, or starts at or past the end of the
                // title, the whole title is appended in a single black bold 28sp style.
                if (start == -1 || "".isBlank() || start >= getString(R.string.txt_onboard_title_1_1).length) {
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF000000),
                            fontFamily = FontFamily(Font(R.font.roboto_bold)),
                            fontSize = 28.sp
                        )
                    ) {
                        append(getString(R.string.txt_onboard_title_1_1))
                    }
                } else {
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF000000),
                            fontFamily = FontFamily(Font(R.font.roboto_bold)),
                            fontSize = 28.sp
                        )
                    ) {
                        append(getString(R.string.txt_onboard_title_1_1).substring(0, start))
                    }

                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF2544FF),
                            fontFamily = FontFamily(Font(R.font.roboto_bold)),
                            fontSize = 28.sp
                        )
                    ) {
                        append(
                            getString(R.string.txt_onboard_title_1_1).substring(
                                start,
                                start
                            )
                        )
                    }

                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF000000),
                            fontFamily = FontFamily(Font(R.font.roboto_bold)),
                            fontSize = 28.sp
                        )
                    ) {
                        append(
                            getString(R.string.txt_onboard_title_1_1).substring(
                                start,
                                getString(R.string.txt_onboard_title_1_1).length
                            )
                        )
                    }
                }

            }

            // The description is passed a blank focus, so makeDescriptionAnnotatedStr uses its
            // grey 20sp single-style branch.
            val onBoardDesc1 = listOf(
                makeDescriptionAnnotatedStr(
                    getString(R.string.txt_onboard_desc_1_1_1),
                    ""
                )
            )
            // Only page 1 sets initProgress (0.8f). Pages 1 and 2 pass a single backgroundColor,
            // while page 3 passes a backgroundRes list instead.
            val lottieInfo1 = OnBoardLottieInfo(
                stringRes = R.raw.onboard_1,
                initProgress = 0.8f,
                backgroundColor = Color(0xFFE8EBF8),
                lottieSpeed = 1500L
            )

            list.add(
                OnboardingPage(
                    topTitle = topTitle1,
                    title = onBoardDesc1,
                    lottieInfo = lottieInfo1
                )
            )

        }

        // Page 2 repeats the page 1 construction with the _2_ string resources and
        // R.raw.onboard_2.
        if (getString(R.string.txt_onboard_title_2_1).isNotBlank()) {
            val topTitle2 = buildAnnotatedString {
                val start = getString(R.string.txt_onboard_title_2_1).indexOf("")
                if (start == -1 || "".isBlank() || start >= getString(R.string.txt_onboard_title_2_1).length) {
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF000000),
                            fontFamily = FontFamily(Font(R.font.roboto_bold)),
                            fontSize = 28.sp
                        )
                    ) {
                        append(getString(R.string.txt_onboard_title_2_1))
                    }
                } else {
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF000000),
                            fontFamily = FontFamily(Font(R.font.roboto_bold)),
                            fontSize = 28.sp
                        )
                    ) {
                        append(getString(R.string.txt_onboard_title_2_1).substring(0, start))
                    }

                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF2544FF),
                            fontFamily = FontFamily(Font(R.font.roboto_bold)),
                            fontSize = 28.sp
                        )
                    ) {
                        append(
                            getString(R.string.txt_onboard_title_2_1).substring(
                                start,
                                start
                            )
                        )
                    }

                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF000000),
                            fontFamily = FontFamily(Font(R.font.roboto_bold)),
                            fontSize = 28.sp
                        )
                    ) {
                        append(
                            getString(R.string.txt_onboard_title_2_1).substring(
                                start,
                                getString(R.string.txt_onboard_title_2_1).length
                            )
                        )
                    }
                }

            }

            val onBoardDesc2 = listOf(
                makeDescriptionAnnotatedStr(
                    getString(R.string.txt_onboard_desc_2_1_1),
                    ""
                )
            )
            val lottieInfo2 = OnBoardLottieInfo(
                stringRes = R.raw.onboard_2,
                backgroundColor = Color(0xFFE8EBF8),
                lottieSpeed = 1500L
            )

            list.add(
                OnboardingPage(
                    topTitle = topTitle2,
                    title = onBoardDesc2,
                    lottieInfo = lottieInfo2
                )
            )

        }

        // Page 3 repeats the same construction with the _3_ string resources and R.raw.onboard_3.
        if (getString(R.string.txt_onboard_title_3_1).isNotBlank()) {
            val topTitle3 = buildAnnotatedString {
                val start = getString(R.string.txt_onboard_title_3_1).indexOf("")
                if (start == -1 || "".isBlank() || start >= getString(R.string.txt_onboard_title_3_1).length) {
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF000000),
                            fontFamily = FontFamily(Font(R.font.roboto_bold)),
                            fontSize = 28.sp
                        )
                    ) {
                        append(getString(R.string.txt_onboard_title_3_1))
                    }
                } else {
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF000000),
                            fontFamily = FontFamily(Font(R.font.roboto_bold)),
                            fontSize = 28.sp
                        )
                    ) {
                        append(getString(R.string.txt_onboard_title_3_1).substring(0, start))
                    }

                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF2544FF),
                            fontFamily = FontFamily(Font(R.font.roboto_bold)),
                            fontSize = 28.sp
                        )
                    ) {
                        append(
                            getString(R.string.txt_onboard_title_3_1).substring(
                                start,
                                start
                            )
                        )
                    }

                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF000000),
                            fontFamily = FontFamily(Font(R.font.roboto_bold)),
                            fontSize = 28.sp
                        )
                    ) {
                        append(
                            getString(R.string.txt_onboard_title_3_1).substring(
                                start,
                                getString(R.string.txt_onboard_title_3_1).length
                            )
                        )
                    }
                }

            }

            val onBoardDesc3 = listOf(
                makeDescriptionAnnotatedStr(getString(R.string.txt_onboard_desc_3_1_1), "")
            )
            // The background here goes in a list of OnBoardLottieBgRes holding one entry, not in
            // the backgroundColor parameter used by pages 1 and 2.
            val lottieInfo3 = OnBoardLottieInfo(
                stringRes = R.raw.onboard_3,
                backgroundRes = listOf(
                    OnBoardLottieBgRes(
                        backgroundColor = Color(0xFFE8EBF8)

                    )
                ),
                lottieSpeed = 1500L
            )

            list.add(
                OnboardingPage(topTitle = topTitle3, title = onBoardDesc3, lottieInfo = lottieInfo3)
            )

        }



        return list
    }

    /**
     * The page list is built inside the composition content, after attachBaseContext has applied
     * the Korean locale. As a result, the getString calls in makeOnboardingPage read the Korean
     * resources.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val onboardingPages = makeOnboardingPage()
            OnBoardCompose(
                pages = onboardingPages,
                completeAction = {

                    Utils.setSawTutorial()
                    startActivity(
                        Intent(this, MainActivity::class.java).apply {
                            // CLEAR_TOP removes any activities above an existing MainActivity in
                            // the task. finishAffinity then closes this activity and the
                            // activities below it that share its affinity, so the back button
                            // cannot return to onboarding.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                    )
                    finishAffinity()
                },
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the polling loop so it does not keep checking the permission or try to start
        // MainActivity after this activity is gone.
        mainAccessOverlayJob?.cancel()
        mainAccessOverlayJob = null
    }

    /**
     * Opens the system screen where the user can grant this package the overlay permission, then
     * polls for that permission on a background dispatcher. The tutorial is marked as seen before
     * the result is known, so later launches skip onboarding whether or not the permission is
     * granted.
     */
    fun overlayCompleteAction() {
        try {
            // The "package:" URI points the settings screen at this app's own entry.
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:$packageName")
            )
            overlayLauncher.launch(intent)
            Utils.setSawTutorial()
            // Poll once a second, up to 20 times, until the overlay permission is granted
            mainAccessOverlayJob = lifecycleScope.launch(Dispatchers.IO) {
                var count = 0
                // The loop stops on cancellation, on a granted permission, or after 20 one-second
                // waits, so it runs for at most about 20 seconds.
                while (isActive && !Settings.canDrawOverlays(this@OnBoardingActivity) && count < 20) {
                    CLog.d("Loop Loop")
                    delay(1000L)
                    count++
                }

                // The check is repeated after the loop because the loop also ends on timeout or
                // cancellation. If the permission is still missing, nothing more happens here.
                if (Settings.canDrawOverlays(this@OnBoardingActivity)) {

                    EventLogger.sendEventLog("onboarding_overlay_allow")
                    // Starting an activity and finishing must run on the main thread, so the
                    // coroutine switches from IO before doing either.
                    withContext(Dispatchers.Main) {
                        startActivity(
                            Intent(this@OnBoardingActivity, MainActivity::class.java).apply {
                                // NEW_TASK together with CLEAR_TOP opens MainActivity with any
                                // activities above an existing copy of it cleared. finishAffinity
                                // then removes the onboarding activities behind it.
                                addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                )
                            }
                        )
                        finishAffinity()
                    }
                }

            }

        } catch (e: Exception) {
            // Any exception ends onboarding, for example ActivityNotFoundException when no
            // settings screen can handle the intent. The activity finishes without opening
            // MainActivity.
            e.printStackTrace()
            finish()
        }
    }

}
