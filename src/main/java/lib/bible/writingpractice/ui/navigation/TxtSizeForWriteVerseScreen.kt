/*
 * Builds a font-size panel for the verse-writing screen: a continuous slider from 0.5 to 2.5 plus
 * cancel and save actions. TxtSizeForWriteVerseScreen reads fontSize from the view model state and
 * maps the callbacks of the stateless TxtSizeForWriteVerseContent onto OnFontSizeChanged and
 * OnFontSizeSaved intents. Every slider move is forwarded at once, so the view model already holds
 * the previewed size before save is pressed. Cancel sends the size remembered on first composition
 * back through the change path before the caller's close handler runs, while save only logs and
 * asks the view model to save.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.bible.writingpractice.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import lib.bible.writingpractice.ui.viewmodel.WriteVerseViewModel
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import org.orbitmvi.orbit.compose.collectAsState

/**
 * Connects the content to WriteVerseViewModel. On cancel, two change intents reach the view model
 * in order: first the content's own remembered starting size, then the one remembered here, and
 * only then the caller's onCancel.
 */
@Composable
fun TxtSizeForWriteVerseScreen(
    viewModel: WriteVerseViewModel,
    onCancel: () -> Unit = {},
    onSave: () -> Unit = {}
) {
    // State comes from the orbit container and recomposes this function on each state change. The
    // remember below has no key, so it keeps the size from the first composition even after slider
    // changes rewrite state.fontSize.
    val state by viewModel.collectAsState()
    // 최초 진입 시 폰트 크기 저장 (복원용)
    val initialFontSize = remember { state.fontSize }

    // TxtSizeForWriteVerseContent 컴포저블을 호출하여 UI를 렌더링
    TxtSizeForWriteVerseContent(
        currentFontSize = state.fontSize,
        onFontSizeChanged = { newSize ->
            viewModel.onIntent(WriteVerseViewModel.Intent.OnFontSizeChanged(newSize))
        },
        onCancel = {
            // 취소 시 폰트 크기를 원래 크기로 복원
            viewModel.onIntent(WriteVerseViewModel.Intent.OnFontSizeChanged(initialFontSize))
            onCancel()
        },
        onSave = {
            // 저장 시 ViewModel에 폰트 크기 저장 요청
            viewModel.onIntent(WriteVerseViewModel.Intent.OnFontSizeSaved)
            onSave()
        }
    )
}

/**
 * Stateless apart from its local slider value. It can be previewed or reused with any callbacks,
 * and its defaults start the slider at 1.0.
 */
@Composable
fun TxtSizeForWriteVerseContent(
    modifier: Modifier = Modifier,
    currentFontSize: Float = 1.0f,
    onFontSizeChanged: (Float) -> Unit = {},
    onCancel: () -> Unit = {},
    onSave: () -> Unit = {}
) {
    // Forwarding each slider change usually updates the parent state, which recomposes this
    // function, so a drag logs one line per value change.
    CLog.i("TxtSizeDialog", "Recomposed with currentFontSize: $currentFontSize")

    // 슬라이더에 표시되는 폰트 크기 (최초 값으로 초기화)
    var fontSize by remember { mutableFloatStateOf(currentFontSize) }
    // 초기 값을 저장하여 취소 시 복원
    val initialFontSize = remember { currentFontSize }

    // Stacks the title, the slider row and the button row from the top, with fixed 24 dp side
    // padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {

        Text(
            text = "글자 크기 조절",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style =
                TextStyle(
                    color = Color(0xFF222222),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.sp
                )
        )
        Spacer(modifier = Modifier.height(24.dp))

        // The same source is passed to the Slider, so these press and drag flags follow the slider
        // itself. They decide whether the value bubble above the thumb is drawn.
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()
        val isDragged by interactionSource.collectIsDraggedAsState()
        val isInteracting = isPressed || isDragged

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The side labels are fixed text. They must be changed by hand if valueRange below
            // changes.
            Text(
                text = "0.5",
                style = TextStyle(color = Color(0xFF7B8191), fontSize = 13.sp)
            )
            // steps = 0 makes the slider continuous, so values such as 1.2734 are possible. The
            // local value is set first and then forwarded, so the thumb and the parent preview
            // move together.
            Slider(
                value = fontSize,
                onValueChange = {
                    fontSize = it
                    // 슬라이더 값 변경 시 즉시 onFontSizeChanged 호출하여 상위로 전달
                    CLog.i("TxtSizeDialog", "Slider changed to: $fontSize, calling onFontSizeChanged")
                    onFontSizeChanged(fontSize)
                },
                modifier = Modifier.weight(1f),
                valueRange = 0.5f..2.5f,
                steps = 0,
                interactionSource = interactionSource,
                thumb = {
                    Box(
                        modifier = Modifier.size(26.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Box(
                            modifier = Modifier
                                .size(26.dp)
                                .background(Color(0xFF7658F0), CircleShape)
                        )
                        // The bubble is composed only while the slider is pressed or dragged.
                        // Releasing the thumb removes it.
                        if (isInteracting) {
                            // The -44 dp offset lifts the bubble above the 26 dp thumb. Unbounded
                            // wrapContentSize lets it measure wider than the thumb box, so text
                            // like "2.5" is not squeezed to 26 dp.
                            Box(
                                modifier = Modifier
                                    .offset(y = (-44).dp)
                                    .wrapContentSize(
                                        Alignment.Center,
                                        unbounded = true
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                Column(
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .background(Color(0xFF00AAFF), RoundedCornerShape(6.dp))
                                            .padding(horizontal = 10.dp, vertical = 6.dp),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // Shows the value rounded to one decimal. For example, a
                                        // raw 1.2734 is shown as "1.3", while the forwarded and
                                        // saved value keeps full precision.
                                        Text(
                                            text = "%.1f".format(fontSize),
                                            color = Color.White,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                    // Small pointer under the bubble. The -2 dp offset pulls it up
                                    // to overlap the bubble's bottom edge so no gap shows between
                                    // them.
                                    Box(
                                        modifier = Modifier
                                            .size(8.dp)
                                            .offset(y = (-2).dp)
                                            .background(
                                                Color(0xFF00AAFF),
                                                GenericShape { size, layoutDirection ->
                                                    moveTo(size.width / 2, size.height)
                                                    // The path starts at the bottom centre and runs to
                                                    // both top corners, which closes into a triangle
                                                    // pointing down at the thumb.
                                                    lineTo(0f, 0f)
                                                    lineTo(size.width, 0f)
                                                    close()
                                                }
                                            )
                                    )
                                }
                            }
                        }
                    }
                },
                track = { sliderState ->
                    SliderDefaults.Track(
                        sliderState = sliderState,
                        modifier = Modifier.height(10.dp),
                        colors = SliderDefaults.colors(
                            activeTrackColor = Color(0xFF0160F0),
                            inactiveTrackColor = Color(0xFFD5D7DE),
                            activeTickColor = Color.Transparent,
                            inactiveTickColor = Color.Transparent
                        ),
                    )
                }
            )
            Text(
                text = "2.5",
                style = TextStyle(color = Color(0xFF7B8191), fontSize = 13.sp)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // 취소/저장 버튼
        val cancelInteractionSource = remember { MutableInteractionSource() }
        // Each button has its own source so that only the pressed one dims. indication = null
        // removes the ripple, so the 0x88-alpha text colour is the only press feedback.
        val saveInteractionSource = remember { MutableInteractionSource() }
        val cancelIsPressed by cancelInteractionSource.collectIsPressedAsState()
        val saveIsPressed by saveInteractionSource.collectIsPressedAsState()

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Order matters here. The local slider and the parent are reset to the starting size
            // before onCancel closes the panel, so the preview is undone even if closing removes
            // this composable.
            Text(
                text = "취소",
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 8.dp)
                    .clickable(
                        interactionSource = cancelInteractionSource,
                        indication = null,
                        onClick = {
                            // 취소 시 초기 값으로 복원
                            EventLogger.sendEventLog("write_click_setting_fontsize_cancel")
                            fontSize = initialFontSize
                            onFontSizeChanged(initialFontSize)
                            onCancel()
                        }
                    ),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = if (cancelIsPressed) Color(0x88222222) else Color(0xFF222222),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.sp
                )
            )
            // Save does not call onFontSizeChanged, because every slider move has already been
            // forwarded. It logs the current size and then calls onSave.
            Text(
                text = "저장",
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 8.dp)
                    .clickable(
                        interactionSource = saveInteractionSource,
                        indication = null,
                        onClick = {
                            EventLogger.sendEventLog("write_click_setting_fontsize_save", bundleOf(
                                "size" to fontSize
                            ))
                            onSave()
                        }
                    ),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = if (saveIsPressed) Color(0x887658F0) else Color(0xFF7658F0),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.sp
                )
            )
        }
    }
}
