/*
 * Exposes whether the soft keyboard is showing as Compose state. It is true while the IME inset
 * has a nonzero bottom height, and it updates only when that flag changes.
 */
package lib.bible.writingpractice.ui.util

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalDensity
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun rememberKeyboardVisible(): State<Boolean> {
    val density = LocalDensity.current
    val insets = WindowInsets.ime
    // Seeding from the current inset means an already open keyboard reads as visible from the
    // first composition.
    val initial = insets.getBottom(density) > 0

    return produceState(initial, density, insets) {
        snapshotFlow {
            insets.getBottom(density) > 0
        }.distinctUntilChanged().collect { visible ->
            value = visible
        }
    }
}
