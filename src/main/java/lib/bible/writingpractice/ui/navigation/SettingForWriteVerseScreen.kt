/*
 * Builds the writing screen's settings sheet from the shared WriteVerseViewModel. It reads the
 * view model's state for the switch and sends an intent back for every change, so the sheet keeps
 * no state of its own. The two capture buttons each send a RequestCapture intent and then call
 * onDismissDialog. The capture itself is left to the view model and the screens that observe it.
 */
package lib.bible.writingpractice.ui.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lib.bible.writingpractice.ui.viewmodel.WriteVerseViewModel
import org.orbitmvi.orbit.compose.collectAsState

/**
 * Writing settings sheet: the auto-advance switch, and saving or sharing the verse being written as
 * an image. A capture request closes the sheet first, so the trace screen is captured without it.
 */
@Composable
fun SettingForWriteVerseScreen(
    writeVerseViewModel: WriteVerseViewModel,
    onDismissDialog: () -> Unit,
) {
    // Collected as Compose state, so the sheet recomposes whenever the view model reduces a new
    // State.
    val state by writeVerseViewModel.collectAsState()

    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        Text(
            text = "설정",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = Color(0xFF222222),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the label all the width the switch leaves, which pushes the switch
            // to the row's end.
            Text(text = "완료시 자동 이동", modifier = Modifier.weight(1f), color = Color(0xFF222222), fontSize = 18.sp)
            // The switch is controlled: it shows only state.autoAdvance, so a tap moves it once
            // the view model has handled OnAutoAdvanceChanged and emitted the new value.
            Switch(
                checked = state.autoAdvance,
                onCheckedChange = { writeVerseViewModel.onIntent(WriteVerseViewModel.Intent.OnAutoAdvanceChanged(it)) },
                colors = SwitchDefaults.colors(checkedTrackColor = Color(0xFF7658F0)),
            )
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            CaptureAction("이미지 저장", ComposableSingletonsSettingForWriteVerseScreenKt.saveIcon) {
                // Sent before onDismissDialog, so the request is already with the view model when
                // the sheet is removed.
                writeVerseViewModel.onIntent(WriteVerseViewModel.Intent.RequestCapture(WriteVerseViewModel.CaptureType.SAVE))
                onDismissDialog()
            }
            CaptureAction("이미지 공유", ComposableSingletonsSettingForWriteVerseScreenKt.shareIcon) {
                // Same as the save action, with SHARE as the capture type.
                writeVerseViewModel.onIntent(WriteVerseViewModel.Intent.RequestCapture(WriteVerseViewModel.CaptureType.SHARE))
                onDismissDialog()
            }
        }
    }
}

@Composable
private fun CaptureAction(label: String, icon: @Composable () -> Unit, onClick: () -> Unit) {
    // clickable comes before padding, so the 8dp padding is part of the touch area around the icon
    // and label.
    Column(
        modifier = Modifier.clickable(onClick = onClick).padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        icon()
        Text(text = label, color = Color(0xFF7B8191), fontSize = 14.sp)
    }
}
