/*
 * Renders a tracing screen where the user retypes a verse into an invisible text field while a
 * coloured copy of the verse beneath it marks each character as correct, wrong or pending.
 * TraceWritingScreen collects WriteVerseViewModel state and shows a spinner until a verse is
 * loaded. It answers capture requests by screenshotting the view and cropping it to the content
 * bounds, and it handles navigation and ad side effects. TraceWritingScreenContent places the
 * header, progress bar and bottom bar around TraceWritingField. That field owns the typed
 * TextFieldValue and passes every edit through handleInputChange before storing it. After a
 * completion, CompletionAnimationOverlay plays, and when it ends the model receives OnCompleted.
 */
package lib.bible.writingpractice.ui.navigation

import android.graphics.Bitmap
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.annotation.RawRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.random.Random
import kotlinx.coroutines.launch
import lib.bible.R
import lib.bible.writingpractice.data.database.FavoriteVerseContent
import lib.bible.writingpractice.data.ui.VerseContent
import lib.bible.writingpractice.data.ui.WritingVerseStatus
import lib.bible.writingpractice.ui.util.ScreenshotUtils
import lib.bible.writingpractice.ui.util.HangleUtils
import lib.bible.writingpractice.ui.util.rememberKeyboardVisible
import lib.bible.writingpractice.ui.viewmodel.WriteVerseViewModel
import lib.page.core.BaseActivity2
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * Hosts the tracing flow for one WriteVerseViewModel: state is collected as Compose state, and
 * capture requests and side effects are handled here. Everything below the loading gate assumes a
 * non-null verseContent. The local state kept here (capture bounds, overlay visibility and the
 * chosen animation) uses remember, so it survives recomposition but not recreation of the screen.
 */
@Composable
fun TraceWritingScreen(
    model: WriteVerseViewModel = viewModel(),
    onNavigateBack: () -> Unit,
    onSettings: () -> Unit = {},
    onNext:() -> Unit = {},
    onFinish: () -> Unit = {}
) {
    // System back goes to the same callback as the header back button without sending any intent
    // to the model.
    BackHandler {
        onNavigateBack()
    }
    // 1. State Observation
    val state by model.collectAsState()
    
    // 2. Bounds of the content to capture
    val context = LocalContext.current
    val view = LocalView.current
    // Window-space bounds of the content, written on every layout by onGloballyPositioned below
    // and read inside the posted capture task; it stays null until the content is first laid out,
    // for example while the spinner is showing.
    val captureRect = remember { mutableStateOf<Rect?>(null) }
    // Whether the completion overlay is on screen; set by onRestart and cleared when the animation
    // reports that it has finished.
    val showCompletion = remember { mutableStateOf(false) }
    // Keep Lottie resource stable during overlay lifetime
    val completionRawRes = remember { mutableStateOf(pickCompletionSoundRes()) }

    // The effect below is keyed on this value, so it restarts only when the requested capture type
    // changes, including a change back to null.
    val captureType = state.captureType
    // 3. Handle Capture Request
    LaunchedEffect(captureType) {
        // Null means no capture is pending, and the effect then does nothing.
        val type = state.captureType
        if (type != null) {
            // Use post to ensure it happens after the current recomposition/layout pass
            view.post {
                // This runs on the main thread after the posted task is dequeued, so the bitmap
                // shows the latest drawn frame of the whole view, not only the content.
                val fullBitmap = ScreenshotUtils.captureView(view)
                CLog.i("Capture", "Full bitmap size: ${fullBitmap.width} x ${fullBitmap.height}")
                CLog.i("Capture", "ContentBounds: ${captureRect.value}")
                // Read when the task runs rather than when the effect starts, so it holds the most
                // recent bounds reported by layout.
                val bounds = captureRect.value
                // Crop the full view bitmap to the content bounds when they are known
                val finalBitmap = if (bounds != null) {
                    try {
                        // Bounds are in window coordinates and are shifted by the view's position in
                        // the window to give pixel offsets into the view bitmap. Example: bounds
                        // (-5, 100, 1085, 1900) with the view at the window origin on a 1080x2000
                        // bitmap give left 0, top 100, width 1080, height 1800.
                        val viewLocation = IntArray(2).also { view.getLocationInWindow(it) }
                        val left = (bounds.left - viewLocation[0]).toInt().coerceAtLeast(0)
                        val top = (bounds.top - viewLocation[1]).toInt().coerceAtLeast(0)
                        val width = (bounds.right - bounds.left).toInt().coerceAtMost(fullBitmap.width - left)
                        val height = (bounds.bottom - bounds.top).toInt().coerceAtMost(fullBitmap.height - top)
                        CLog.i("Capture", "Crop bounds: left=$left, top=$top, width=$width, height=$height")
                        CLog.i("Capture", "Bitmap size: ${fullBitmap.width} x ${fullBitmap.height}")
                        // A crop with no area cannot be created, so the uncropped bitmap is used
                        // instead. This happens, for instance, when left lies past the bitmap
                        // width and the width coercion turns negative.
                        if (width > 0 && height > 0) {
                            // Copies the region into a new bitmap; the coercions above keep left
                            // plus width within the source width and top plus height within the
                            // source height.
                            val cropped = Bitmap.createBitmap(fullBitmap, left, top, width, height)
                            CLog.i("Capture", "Cropped bitmap size: ${cropped.width} x ${cropped.height}")
                            cropped
                        } else {
                            CLog.e("Capture", "Invalid crop size: $width x $height")
                            fullBitmap
                        }
                    } catch (e: Exception) {
                        // Any exception from measuring or cropping falls back to the full view
                        // image instead of aborting the capture.
                        CLog.e("Capture", "Failed to crop bitmap: ${e.message}")
                        e.printStackTrace()
                        fullBitmap
                    }
                } else {
                    // Bounds are unknown before the first layout pass, so the whole view is used.
                    CLog.w("Capture", "ContentBounds is null, using full bitmap")
                    fullBitmap
                }
                CLog.i("Capture", "Final bitmap size: ${finalBitmap.width} x ${finalBitmap.height}")
                // SAVE writes to the gallery under a name built from ScreenshotUtils.getTimestamp
                // and shows a toast that depends on whether a URI came back; SHARE hands the
                // bitmap to ScreenshotUtils.shareBitmap.
                when (type) {
                    WriteVerseViewModel.CaptureType.SAVE -> {
                        val uri = ScreenshotUtils.saveBitmapToGallery(context, finalBitmap, "writing_${ScreenshotUtils.getTimestamp()}")
                        if (uri != null) {
                            CLog.i("Capture", "Saved to: $uri")
                            Toast.makeText(context, "이미지를 저장했습니다.", Toast.LENGTH_SHORT).show()
                        } else {
                            CLog.e("Capture", "Failed to save bitmap")
                            Toast.makeText(context, "이미지 저장에 실패했습니다.", Toast.LENGTH_SHORT).show()
                        }
                    }
                    WriteVerseViewModel.CaptureType.SHARE -> ScreenshotUtils.shareBitmap(context, finalBitmap)
                }
                // Bitmap.createBitmap may return its source unchanged when the region covers all
                // of it. The full bitmap is therefore recycled only when a separate cropped copy
                // exists, and the final bitmap is left for the save or share path.
                if (finalBitmap != fullBitmap) {
                    fullBitmap.recycle()
                }
                // Sent on every path, including the fallbacks and a failed save, so the model is
                // told the request was handled either way.
                model.onIntent(WriteVerseViewModel.Intent.CaptureCompleted)
            }
        }
    }

    // 4. Side Effect Handling (Navigation, etc.)
    model.collectSideEffect { sideEffect ->
        when (sideEffect) {
            is WriteVerseViewModel.SideEffect.NavigateBack -> {
                // Back navigation requested by the model uses the same callback as the system back
                // handler.
                onNavigateBack()
            }
            is WriteVerseViewModel.SideEffect.ShowAdThenNavigateToCompletion -> {
                CLog.e("ShowAdThenNavigateToCompletion")
                
                // Log event with date
                val writingDate = state.date
                // Formats the verse date as a two-digit year, month and day with no separators,
                // six characters in all.
                val yymmdd = writingDate.format(DateTimeFormatter.ofPattern("yyMMdd"))
                // The extra today key is added only when the verse date equals the device's
                // current date.
                val bundle = if (writingDate == LocalDate.now()) {
                    bundleOf("today" to "today", "yymmdd" to yymmdd)
                } else {
                    bundleOf("yymmdd" to yymmdd)
                }
                // The completion event is logged before the ad is requested. onFinish is reached
                // only through the native ad callback, which preloads the next ad first, and that
                // path exists only when the context is a BaseActivity2.
                EventLogger.sendEventLog("write_show_complete", bundle)

                (context as? BaseActivity2)?.showNativeAd("gpt_consulting", callback = { _ ->
                    (context as BaseActivity2).preloadAd("gpt_consulting")
                    onFinish()
                })
            }
        }
    }

    // 5. UI Rendering (Loading check first)
    if (state.isLoading || state.verseContent == null) {
        // Shown while loading or before any verse arrives; the early return means nothing below is
        // composed on those frames.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }

    // From here on, state.verseContent is guaranteed non-null after the loading gate above
    val currentVerse = state.verseContent!!
    val verseIndex = state.verses.indexOfFirst { it.id == currentVerse.id }

    // Counts Completed verses across the whole list for the progress bar.
    val completedCount = state.verses.count { it.status == WritingVerseStatus.Completed }
    val focusManager = LocalFocusManager.current

    // imePadding shrinks this box by the keyboard height, so the scaffold's bottom bar and
    // scrolling body stay above the keyboard.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.fillMaxSize().imePadding()
    ) {
        // The positioned callback keeps captureRect current on every layout, including after font
        // size changes or keyboard resizes, so a later capture crops to what is on screen.
        TraceWritingScreenContent(
            modifier = Modifier.onGloballyPositioned { coordinates ->
                captureRect.value = coordinates.boundsInWindow()
            },
            date = state.date,
            content = currentVerse,
            currentIndex = state.currentIndex,
            totalCount = state.totalCount,
            completedCount = completedCount,
            autoNext = state.autoAdvance,
            fontScale = state.fontSize,
            onBack = {
                onNavigateBack()
            },

            onSettings = {
                onSettings()
            },
            onNext = {
                onNext()
            },
            onRestart = {
                // Dismiss the keyboard, pick a new animation and show the completion overlay
                focusManager.clearFocus()
                completionRawRes.value = pickCompletionSoundRes()
                showCompletion.value = true
            },
            onToggleFavorite = {
                model.onIntent(WriteVerseViewModel.Intent.ToggleFavorite)
            },
            favorite = state.favorite
        )

        // Render Lottie completion modal on top of content when needed
        if (showCompletion.value) {
            // Drawn after the content in the same Box, so it lies on top of it. rawRes is read
            // from state set in onRestart, so recompositions during playback keep the same
            // animation.
            CompletionAnimationOverlay(
                rawRes = completionRawRes.value,
                onFinished = {
                    // After animation finishes:
                    // 1. Hide Lottie
                    showCompletion.value = false
                    // 2. Go to Target page
                    model.onIntent(WriteVerseViewModel.Intent.OnCompleted)
                }
            )
        }
    }
}

// Pick a completion animation resource randomly from write_complete_01..12
private fun pickCompletionSoundRes(): Int {
    val num = Random.nextInt(1, 13) // 1..12
    // Values 1 to 11 map to their own resources and the else branch takes 12, so each of the
    // twelve animations is equally likely.
    return when (num) {
        1 -> R.raw.write_complete_01
        2 -> R.raw.write_complete_02
        3 -> R.raw.write_complete_03
        4 -> R.raw.write_complete_04
        5 -> R.raw.write_complete_05
        6 -> R.raw.write_complete_06
        7 -> R.raw.write_complete_07
        8 -> R.raw.write_complete_08
        9 -> R.raw.write_complete_09
        10 -> R.raw.write_complete_10
        11 -> R.raw.write_complete_11
        else -> R.raw.write_complete_12
    }
}

/**
 * Lays out one verse; its only local state is the completion flag. The header holds the title,
 * favorite, font-size and extra buttons above a progress bar and an index counter. The body holds
 * the tracing field. The bottom bar shows either the auto-advance label or a Next button. All
 * navigation leaves through the callbacks.
 */
@Composable
internal fun TraceWritingScreenContent(
    modifier: Modifier = Modifier,
    date: LocalDate = LocalDate.now(),
    content: VerseContent,
    currentIndex: Int,
    totalCount: Int,
    completedCount: Int,
    autoNext: Boolean,
    fontScale: Float = 1f,
    onBack: () -> Unit,
    onSettings: () -> Unit,
    onNext: () -> Unit,
    onRestart: () -> Unit,
    onToggleFavorite: () -> Unit,
    favorite: FavoriteVerseContent?
) {
    CLog.i("TraceWritingScreenContent", "Recomposed with fontScale: $fontScale")
    // Base font size of 32sp scaled by the user setting
    val currentFontSize = 32f * fontScale
    // Set from TraceWritingField's onComplete. When key(content.id) replaces the field for a new
    // verse, the new field's completion check reports false unless the verse is already fully
    // filled. That resets this flag and disables the Next button again.
    val isAutoNext = remember { mutableStateOf(false) }
    
    // Only logged; nothing in the layout depends on it.
    val isImeVisible by rememberKeyboardVisible()
    CLog.e("isImeVisible : " + isImeVisible)
    // modifier comes from the caller, so the bounds used for screenshots cover the whole scaffold,
    // including the header and bottom bar.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val keyboardController = LocalSoftwareKeyboardController.current
                    Spacer(Modifier.size(10.dp))
                    // The keyboard is hidden before the back callback runs.
                    IconButton(
                        onClick = { 
                            keyboardController?.hide()
                            onBack() 
                        }
                    ) {
                        ComposableSingletonsTraceWritingScreenKt.backIcon()
                    }
                    Column(
                        modifier = Modifier
                            .weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        // Recomputed only when content changes. A chapter or verse of -1 drops the
                        // reference: title "Psalms" with chapter 23 and verse 1 gives "Psalms
                        // 23:1", while chapter -1 gives just "Psalms".
                        val bookName by remember(content) {
                            derivedStateOf {
                                content.bookTitle + if (content.chapter != -1 && content.verse != -1) " ${content.chapter}:${content.verse}" else ""
                            }
                        }

                        Text(
                            text = bookName,
                            color = Color(0xFF222222),
                            fontWeight = FontWeight.Bold,
                            fontSize = 20.sp,
                            style = MaterialTheme.typography.titleMedium,
                            modifier = Modifier.fillMaxWidth(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                    // Only sends ToggleFavorite to the model; the icon below is built from the
                    // favorite value passed in, so it changes when the model's state does.
                    IconButton(
                        onClick = { onToggleFavorite() }
                    ) {
                        TraceWritingScreenHeartIcon(favorite).renderHeartIcon()
                    }

                    IconButton(
                        onClick = {
                            EventLogger.sendEventLog("write_click_setting_fontsize")
                            keyboardController?.hide()
                            onSettings()
                        }
                    ) {
                        ComposableSingletonsTraceWritingScreenKt.textSizeIcon()
                    }
                    IconButton(
                        onClick = {
                            EventLogger.sendEventLog("write_click_setting")
                            keyboardController?.hide()
                            onNext()
                        }
                    ) {
                        ComposableSingletonsTraceWritingScreenKt.extraIcon()
                    }
                    Spacer(Modifier.size(10.dp))
                }

                // Progress counts the current verse as well as completed ones: with 2 of 5
                // completed the bar shows (2 + 1) / 5 = 0.6. An empty list shows 0 instead of
                // dividing by zero.
                LinearProgressIndicator(
                    progress = { if (totalCount > 0) (completedCount + 1).toFloat() / totalCount else 0f },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp),
                    color = Color(0xFF7658F0),
                    trackColor = Color(0xFFF5F7FB),
                    strokeCap = StrokeCap.Square,
                    gapSize = 0.dp,
                    drawStopIndicator = {}
                )

                // currentIndex comes from state and is shown unchanged, for example "3/10".
                Text(
                    text = "$currentIndex/$totalCount",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 30.dp)
                        .padding(horizontal = 16.dp),
                    color = Color(0xFF959AA6),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )
            }
        },

        bottomBar = {
            val brush = Brush.horizontalGradient(
                colors = listOf(
                    Color(0xFF8054FF),
                    Color(0xFF3FA3FF)
                )
            )
            val buttonAlpha = if (isAutoNext.value) 1.0f else 0.6f
            if (autoNext) {
                // With auto-advance on there is no button; TraceWritingField's onComplete calls
                // onRestart directly once the text matches.
                Text(
                    text = "완료시 자동 이동 ON",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 20.dp),
                    color = Color(0xFF6855B1),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )
            }else{
                // Next Button
                Button(
                    onClick = {
                        val yymmdd = date.format(DateTimeFormatter.ofPattern("yyMMdd"))
                        EventLogger.sendEventLog("write_click_next", bundleOf("yymmdd" to yymmdd,"item_index" to currentIndex))
                        onRestart()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(buttonAlpha),
                    enabled = isAutoNext.value,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = Color.White,
                        disabledContainerColor = Color.Transparent,
                        disabledContentColor = Color.White
                    )
                ) {
                    // The Button's own container is transparent, so this rounded gradient box is
                    // what the user sees. While disabled, the whole button is drawn at 0.6 alpha
                    // instead of using Material's disabled colours.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(brush, RoundedCornerShape(12.dp))
                            .padding(vertical = 16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "다음",
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        },

        containerColor = Color.White,
    ) { innerPadding ->
        // Scrollable body: allow scrolling content when keyboard covers the screen
        val scrollState = rememberScrollState()
        // Attached to the tracing field below so the effect can focus it whenever a verse loads.
        val focusRequester = remember { FocusRequester() }
        
        // Reset the scroll position and focus the field when the verse changes
        val versesId = content.id
        // Keyed on the verse id, so each new verse scrolls the body back to the top and focuses
        // the field. Effects run after composition is applied, and by then the field has attached
        // the requester.
        LaunchedEffect(versesId) {
            scrollState.scrollTo(0)
            focusRequester.requestFocus()
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Keying on the verse id discards the field's remembered state, including the typed
            // text and the last cursor line, so each verse starts empty instead of carrying over
            // the previous input.
            key(content.id) {
                CLog.i("TraceWritingField", "fontSize passed: ${currentFontSize}sp")

                // With showTarget false the field adds no scroll of its own; the outer column
                // scrolls instead and receives the field's bringIntoView requests. autoNext is not
                // passed, so punctuation filling stays at its default of true whatever the
                // screen's auto-advance setting is.
                TraceWritingField(
                    targetText = content.contents,
                    fontSize = (currentFontSize).sp,
                    showTarget = false,
                    focusRequester = focusRequester,
                    onComplete = { success ->
                        isAutoNext.value = success
                        if (isAutoNext.value && autoNext) {
                            // auto next log
                            val yymmdd = date.format(DateTimeFormatter.ofPattern("yyMMdd"))
                            EventLogger.sendEventLog("write_auto_next", bundleOf("yymmdd" to yymmdd,"item_index" to currentIndex))
                            onRestart()
                        }
                    }
                )
            }
            // Gives the scroll 100dp of extra travel past the field's last line, so that line can
            // be scrolled clear of the bottom bar.
            Spacer(modifier = Modifier.height(100.dp))
        }
    }
}

/**
 * The user types into a transparent BasicTextField. Beneath it lies a coloured copy of the target,
 * rebuilt per character from the typed text, with a custom black caret drawn over it. Every edit
 * goes through handleInputChange. onComplete receives whether the text equals the target after
 * each change of the typed text or the target.
 */
@Composable
fun TraceWritingField(
    targetText: String,
    fontSize: TextUnit = 32.sp,
    autoFocus: Boolean = false,
    autoNext: Boolean = true,
    showTarget: Boolean = true,
    focusRequester: FocusRequester? = null,
    onComplete: (Boolean) -> Unit = {}
) {
    // Last applied font size, used to log changes
    val fontSizeRef = remember { mutableStateOf(fontSize) }

    // Track input as TextFieldValue to detect IME composition (e.g., Korean)
    var inputTfv by remember { mutableStateOf(TextFieldValue(text = "")) }
    
    // Scroll state for auto-scrolling
    val scrollState = rememberScrollState()
    // Scope tied to this composable's time in the composition; it is cancelled when the field
    // leaves.
    val coroutineScope = rememberCoroutineScope()
    
    // Track if we're at scroll end
    val isAtScrollEnd = remember {
        // True when the inner scroll cannot move further down; it only matters when showTarget
        // enables that scroll.
        derivedStateOf {
            !scrollState.canScrollForward
        }
    }

    // Attached to the field's outer box; requests made through it scroll the nearest scrollable
    // ancestor, which on this screen is the body column.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Latest layout of the coloured text, set by its onTextLayout and shared by the
    // cursor-scrolling effect and the caret overlay.
    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    
    // fontSize 변경 감지 및 로그
    LaunchedEffect(fontSize) {
        // fontSizeRef exists only for this log and has no effect on layout.
        if (fontSize != fontSizeRef.value) {
            CLog.e("FontSizeChange", "fontSize changed: ${fontSizeRef.value} -> $fontSize")
        }
        fontSizeRef.value = fontSize
    }

    // Colors
    val correctColor = Color(0xFF222222)
    val wrongColor = Color(0xFFF33848)
    val pendingColor = Color(0xFF959AA6)

    // Build colored annotated string: typed characters colored by correctness, the rest shown as pending
    val chalk = AnnotatedString.Builder().apply {
        // Every target index appends exactly one character, the typed one if present and the
        // target one otherwise. The built string therefore always has targetText.length
        // characters, so its layout offsets match text indices.
        targetText.forEachIndexed { idx, ch ->
            val typed = if (idx < inputTfv.text.length) inputTfv.text[idx] else null
            val correct = targetText[idx]
            // Example: target "love" with typed "lo" and no composition shows l and o as correct
            // and v and e as pending grey; typed "lx" draws x in red where v belongs.
            val color = when {
                typed == null -> pendingColor
                else -> {
                    val compRange = inputTfv.composition
                    // Inside the IME's composing range the character is compared with
                    // HangleUtils.matchesJamo instead of equality, since a syllable still being
                    // built differs from its finished form; outside that range only an exact match
                    // counts.
                    if (compRange != null && idx >= compRange.start && idx < compRange.end) {
                        if (HangleUtils.matchesJamo(typed, correct)) correctColor else wrongColor
                    } else {
                        if (typed == correct) correctColor else wrongColor
                    }
                }
            }
            
            // 조합 중일 때만 디버깅 출력
            val compRange = inputTfv.composition
            if (compRange != null && idx >= compRange.start && idx < compRange.end && typed != null) {
                val typedDecomposed = HangleUtils.decompose(typed)
                val correctDecomposed = HangleUtils.decompose(correct)
                CLog.v("FPR", "Composing[$idx]: '$typed'$typedDecomposed vs '$correct'$correctDecomposed → ${if(color == correctColor) "CORRECT" else "WRONG"}")
            }

            // Each span carries the same font size as the text style, so the coloured text wraps
            // exactly like the field it sits under.
            withStyle(
                SpanStyle(
                    color = color,
                    fontWeight = FontWeight.Bold,
                    fontSize = fontSize
                )
            ) { append(typed ?: ch) }
        }
    }.toAnnotatedString()

    val density = LocalDensity.current
    // Cursor line at the last scroll request. It starts at -1 so that the first valid cursor
    // position always scrolls; after that, scrolling happens only when the cursor moves to another
    // line.
    val lastCursorLine = remember { mutableStateOf(-1) }

    // Reruns when the selection moves or a new layout arrives. It keeps the line being typed, plus
    // the line below it, inside the visible area.
    LaunchedEffect(inputTfv.selection, textLayoutResult.value) {
        val layout = textLayoutResult.value
        if (layout != null) {
            try {
                val cursorPosition = inputTfv.selection.start
                
                CLog.e("DEBUG_CURSOR", "cursorPosition: $cursorPosition, layoutTextLen: ${layout.layoutInput.text.length}, inputTextLen: ${inputTfv.text.length}")
                
                // Displayed text length from TextLayoutResult
                val actualDisplayedTextLength = layout.layoutInput.text.length
                CLog.e("DEBUG_CURSOR", "displayedText: [${layout.layoutInput.text}]")
                
                // Skips an empty field (cursor 0) and any cursor beyond the displayed text.
                if (cursorPosition > 0 && cursorPosition <= actualDisplayedTextLength) {
                    // Use safe offset for getLineForOffset
                    val safeOffset = minOf(cursorPosition, actualDisplayedTextLength - 1)
                    // The offset is clamped to the last character index, so with 10 displayed
                    // characters a cursor at 10 is looked up at 9.
                    val currentLine = layout.getLineForOffset(safeOffset)
                    
                    if (currentLine != lastCursorLine.value) {
                        // Get cursor rect at the safe offset
                        val cursorRect = layout.getCursorRect(safeOffset)
                        // The approximation uses the same 1.25 factor as both text styles. At 32sp
                        // with density 2 and a font scale of 1, this is 64px × 1.25 = 80px.
                        val lineHeight = with(density) { fontSize.toPx() } * 1.25f // Approximate line height
                        
                        // Above the last line the rect is extended one line down so the next line
                        // is revealed too; on the last line there is nothing below to show.
                        val rectToFocus = if (currentLine < layout.lineCount - 1) {
                            // Not last line: show cursor + 1 line below (line height approximation)
                            Rect(
                                left = cursorRect.left,
                                top = cursorRect.top,
                                right = cursorRect.right,
                                bottom = cursorRect.bottom + lineHeight
                            )
                        } else {
                            // Last line: just cursor rect
                            cursorRect
                        }
                        
                        // Launched in the remembered scope rather than the effect's, so a scroll
                        // in progress is not cancelled when this effect restarts on the next
                        // keystroke.
                        coroutineScope.launch {
                            bringIntoViewRequester.bringIntoView(rectToFocus) 
                        }
                        lastCursorLine.value = currentLine
                    }
                }
            } catch (e: Exception) {
                CLog.e("FPR", "BringIntoView error: ${e.message}")
            }
        }
    }

    // Pre-fill the leading non-alphanumeric characters of the target
    LaunchedEffect(targetText, autoNext) {
        // Runs only for an empty field. It copies the target's leading characters up to the first
        // letter or digit, so an opening quote or bracket is already typed. Example: "(1) Amen"
        // gives "(", because '1' is a digit. An entirely non-alphanumeric target is copied whole.
        if (autoNext && inputTfv.text.isEmpty() && targetText.isNotEmpty()) {
            var initText = ""
            for (char in targetText) {
                if (char.isLetterOrDigit()) {
                    break
                }
                initText += char
            }
            
            // Set initial text after all initialization
            if (initText.isNotEmpty()) {
                inputTfv = TextFieldValue(text = initText, selection = TextRange(initText.length))
            }
        }
    }

    // Evaluate completion whenever text changes
    LaunchedEffect(inputTfv.text, targetText) {
        // Called on every text change, not only on success, so the caller's flag drops back to
        // false if the user deletes after finishing. The length comparison rejects most mismatches
        // before the full string comparison.
        val isSuccess = inputTfv.text.length == targetText.length && inputTfv.text == targetText
        onComplete(isSuccess)
    }

    // Single BasicTextField with overlaid colored Text (for colored feedback), hide raw caret
    val scrollableModifier = Modifier
        .fillMaxWidth()
        .then(if (showTarget) Modifier.verticalScroll(scrollState) else Modifier)
        .bringIntoViewRequester(bringIntoViewRequester)
        .then(
            // Add padding when at end of scroll
            if (isAtScrollEnd.value && showTarget) Modifier.padding(bottom = 16.dp) else Modifier
        )
    
    // The field, the coloured text and the caret share this box; the scroll and the bottom padding
    // apply only when showTarget is set.
    Box(modifier = scrollableModifier, contentAlignment = Alignment.TopStart) {
        // The field's text and caret are transparent, so only its input handling shows through the
        // decoration box. onValueChange never stores newValue directly; handleInputChange decides
        // what is kept.
        BasicTextField(
            value = inputTfv,
            onValueChange = { newValue ->
                handleInputChange(autoFocus, targetText, autoNext, inputTfv, newValue) { inputTfv = it }
            },
            modifier = Modifier
                .fillMaxWidth()
                .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier),
            textStyle = TextStyle(
                color = Color.Transparent,
                fontSize = fontSize,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.sp,
                lineHeight = fontSize * 1.25f  // Same as Text lineHeight
            ),
            cursorBrush = SolidColor(Color.Transparent),
            decorationBox = { inner ->
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                        // Drawn before inner(), so it lies beneath the transparent field. Both use
                        // the same font size, zero letter spacing and a line height of 1.25 times
                        // the font size, so their glyph positions line up.
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = chalk,
                            style = TextStyle(
                                fontWeight = FontWeight.SemiBold,
                                fontSize = fontSize,
                                letterSpacing = 0.sp,
                                lineHeight = fontSize * 1.25f
                            ),
                            onTextLayout = { textLayoutResult.value = it }
                        )

                        // Simple cursor overlay using TextLayoutResult
                        textLayoutResult.value?.let { layout ->
                            val displayedText = layout.layoutInput.text

                            // Cursor sits after the typed text, clamped to the displayed text
                            val cursorOffset = inputTfv.text.length.coerceAtMost(displayedText.length)

                            // The caret goes after the typed text, measured on the coloured text.
                            // The lookup offset is clamped to the last character index, or to 0
                            // for empty text, so with 12 characters all typed the caret rect comes
                            // from offset 11.
                            if (cursorOffset in 0..displayedText.length) {
                                // Get cursor rect, handling edge cases
                                val safeOffset = kotlin.math.max(kotlin.math.min(cursorOffset, displayedText.length - 1), 0)
                                // The rect is converted from pixels to dp to place a 2dp-wide
                                // black bar as tall as the cursor line.
                                val cursorRect = layout.getCursorRect(safeOffset)

                                // Draw cursor line (2dp wide, using cursorRect height)
                                Box(
                                    modifier = Modifier
                                        .offset(
                                            x = with(density) { cursorRect.left.toDp() },
                                            y = with(density) { cursorRect.top.toDp() }
                                        )
                                        .width(2.dp)
                                        .height(with(density) { (cursorRect.bottom - cursorRect.top).toDp() })
                                        .background(Color.Black)
                                )
                            }
                        }

                        // The transparent field comes last, so it is drawn over the coloured text
                        // and the caret.
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                            inner()
                        }
                    }
                }
            }
        )
    }
}

/**
 * Checks every edit and either returns without calling update, which leaves the field at its
 * previous value, or passes update a value. That value may be cut back or extended with target
 * punctuation. Checks run in this order: newlines, trailing spaces, length, composing auto-fill,
 * backspace, then typing auto-fill.
 */
private fun handleInputChange(
    autoFocus: Boolean,
    targetText: String,
    autoNext: Boolean,
    current: TextFieldValue,
    newTfv: TextFieldValue,
    update: (TextFieldValue) -> Unit
) {
    // 1. 엔터 방지
    if (newTfv.text.contains('\n')) return

    // 2. Block a trailing space unless the target also has a space at that position
    val isLastSpace = newTfv.text.lastOrNull() == ' '
    // Applies only when autoFocus is false. A typed space is kept only where the target has a
    // space at that index: for target "a b", "a " is accepted while "ab " is rejected because
    // index 2 holds 'b'.
    if (!autoFocus && isLastSpace) {
        val lastIndex = newTfv.text.lastIndex
        if (lastIndex >= targetText.length || targetText[lastIndex] != ' ') {
            return
        }
    }

    // 3. Ignore input longer than the target
    if (newTfv.text.length > targetText.length) return

    val updatedText = newTfv.text
    
    // 디버깅: 입력 값과 타겟 값 비교
    CLog.e("DEBUG_INPUT", "========== 입력 디버깅 ==========")
    CLog.e("DEBUG_INPUT", "inputText: [$updatedText], len=${updatedText.length}")
    CLog.e("DEBUG_INPUT", "targetText: [$targetText], len=${targetText.length}")
    CLog.e("DEBUG_INPUT", "selection: ${newTfv.selection}")
    CLog.e("DEBUG_INPUT", "composition: ${newTfv.composition}")
    
    // 마지막 문자 비교
    if (updatedText.isNotEmpty()) {
        val lastIdx = updatedText.lastIndex
        val lastInputChar = updatedText.last()
        val lastTargetChar = if (lastIdx < targetText.length) targetText[lastIdx] else '?'
        CLog.e("DEBUG_INPUT", "lastIdx: $lastIdx, inputChar: '$lastInputChar', targetChar: '$lastTargetChar', match: ${lastInputChar == lastTargetChar}")
    }
    CLog.e("DEBUG_INPUT", "==================================")

    // Index of the last typed character, or -1 when the text is empty; the branches below check
    // for emptiness before using it.
    val lastCharIdx = updatedText.lastIndex
    
    // A non-null composition means the IME is still building the last character, as happens with
    // Korean syllables.
    val isComposing = newTfv.composition != null
    
    // While composing, once the typed character matches the target and the next target
    // character is not alphanumeric, fill in the following non-alphanumeric characters
    if (isComposing && autoNext && updatedText.isNotEmpty() && lastCharIdx < targetText.length
        && updatedText.last() == targetText[lastCharIdx] && updatedText.length < targetText.length
        && !targetText[updatedText.length].isLetterOrDigit()) {
        CLog.e("FPR", "조합 중 스페이스 자동 추가: $updatedText")
        // Example: target "Yes, Lord" while composing "Yes", where the final s matches and the
        // next target character is ','. The loop appends ',' and ' ' to give "Yes, " and stops at
        // 'L'. The value passed on carries no composition range.
        var autoText = updatedText
        while (autoText.length < targetText.length) {
            val targetChar = targetText[autoText.length]
            if (targetChar.isLetterOrDigit()) break
            autoText += targetChar
        }
        update(TextFieldValue(text = autoText, selection = TextRange(autoText.length)))
        return
    }
    
    var textToSet = newTfv.text
    
    // [Backspace Logic]
    val isBackspace = newTfv.text.length < current.text.length
    // A text shorter than before counts as a deletion. Because the new text is shorter,
    // current.text[newTfv.text.length] below is always a valid index: it is the first removed
    // character when deleting from the end.
    if (isBackspace) {
        // While composing (Korean mid-input), accept the change as is (Backspace handled by IME)
        if (isComposing) {
            // Mid-composition deletions pass through untouched, so the IME can break up the
            // syllable itself.
            update(newTfv)
            return
        }
        
        // If the char being deleted is not alphanumeric (auto-added), also remove the previous meaningful char
        if (!Character.isLetterOrDigit(current.text[newTfv.text.length])) {
            // Remove trailing non-alnum chars
            while (textToSet.isNotEmpty() && !textToSet.last().isLetterOrDigit()) {
                textToSet = textToSet.dropLast(1)
            }
            // Remove one more for standard backspace behavior
            if (textToSet.isNotEmpty()) {
                // Example: target "In the", current "In " with an auto-added space, and one
                // backspace giving "In". The removed character is a space, no trailing
                // non-alphanumerics remain, and one more character is dropped, leaving "I".
                // Deleting an auto-added space thus also deletes the letter before it.
                textToSet = textToSet.dropLast(1)
            }
        }
    } else {
        // Typing Logic
        val lastCharMatches = updatedText.isNotEmpty() && lastCharIdx < targetText.length && updatedText.last() == targetText[lastCharIdx]
        CLog.d("FPR", "lastCharMatches: $lastCharMatches updatedText: $updatedText")
        
        // A typed character that matches the target pulls in any non-alphanumeric target
        // characters that follow. For target "Hi, you", typed "Hi" becomes "Hi, " with the caret
        // at the end. A wrong character adds nothing.
        if (lastCharMatches && autoNext) {
            val originalLength = updatedText.length
            while (textToSet.length < targetText.length) {
                val room = textToSet.length
                val targetChar = targetText[room]
                if (targetChar.isLetterOrDigit()) break
                CLog.d("FPR", "자동 추가: [$targetChar]")
                textToSet += targetChar
            }
            // A value is sent here only if something was appended; otherwise the edit falls
            // through to the normal path below.
            if (textToSet.length > originalLength) {
                 update(TextFieldValue(text = textToSet, selection = TextRange(textToSet.length)))
                 return
            }
        }
    }
    
    // 정상적인 흐름 - 입력 처리
    // 조합 중일 때는 composition을 포함한 TextFieldValue를 그대로 전달
    val finalTfv = if (isComposing) {
        // While composing, the IME's composition and selection are kept so the syllable in
        // progress is not broken.
        newTfv.copy(text = textToSet)
    } else {
        // Outside composition the caret is forced to the end, so a tap that moves the selection
        // elsewhere is immediately undone.
        TextFieldValue(text = textToSet, selection = TextRange(textToSet.length))
    }
    update(finalTfv)
}

/**
 * Full-screen overlay that plays one Lottie animation once above a dimmed background with a fixed
 * message, then calls onFinished.
 */
@Composable
private fun CompletionAnimationOverlay(
    @RawRes rawRes: Int,
    onFinished: () -> Unit
) {
    // The composition loads asynchronously from the raw resource, and composition.value stays null
    // until it is ready.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    // iterations = 1 plays the animation a single time, so progress rises from 0 to 1 only once.
    val progress = animateLottieCompositionAsState(composition.value, iterations = 1)

    // Keyed on progress, so it checks each new value and calls onFinished once the end is reached.
    LaunchedEffect(progress.value) {
        if (progress.value >= 1f) {
            onFinished()
        }
    }

    // Covers the whole screen with 70% black, dimming the content underneath while the animation
    // plays.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.7f)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            LottieAnimation(
                composition = composition.value,
                progress = { progress.value }
            )
            // 안내 텍스트 영역
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(16.dp))
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = "작성을 완료했어요!",
                    style = MaterialTheme.typography.headlineSmall,
                    color = Color.Black,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = "다음으로 이동합니다",
                    style = MaterialTheme.typography.bodyMedium,
                    color = Color.Gray
                )
            }
        }
    }
}
