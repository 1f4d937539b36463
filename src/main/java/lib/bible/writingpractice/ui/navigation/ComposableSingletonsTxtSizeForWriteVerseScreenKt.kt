/*
 * Defines a custom track for a Material 3 slider on a text-size screen. It wraps
 * SliderDefaults.Track with an 8 dp height and fixed active and inactive colors.
 */
package lib.bible.writingpractice.ui.navigation

import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The opt-in is required because SliderState and this Track overload are marked experimental in
 * Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
object ComposableSingletonsTxtSizeForWriteVerseScreenKt {

    /**
     * Setting drawStopIndicator to null removes the end dot, and a 0 dp thumbTrackGapSize lets the
     * track run up to the thumb without a gap. The state is passed straight through so the active
     * part follows the thumb.
     */
    val sliderTrack: @Composable (SliderState) -> Unit = { sliderState ->
        SliderDefaults.Track(
            sliderState = sliderState,
            modifier = Modifier.height(8.dp),
            colors = SliderDefaults.colors(
                activeTrackColor = Color(0xFF7658F0),
                inactiveTrackColor = Color(0xFFE0E0E0)
            ),
            drawStopIndicator = null,
            thumbTrackGapSize = 0.dp
        )
    }
}
