@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.bible.writingpractice.ui

import androidx.compose.material3.SheetState
import androidx.navigation.NavHostController
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Pops only after hide returns and the sheet is no longer visible.
 */
internal suspend fun hideThenPopIfHidden(sheetState: SheetState, controller: NavHostController) {
    sheetState.hide()
    if (!sheetState.isVisible) controller.popBackStack()
}

/**
 * Hides the sheet, then pops this entry only if it actually ended up hidden. The JVM name keeps it
 * apart from the two-argument form above, which compiles to the same signature.
 */
@JvmName("hideThenPopIfHiddenOnSheet")
suspend fun SheetState.hideThenPopIfHidden(controller: NavHostController) {
    hide()

    // The pop still runs if the launching scope is cancelled after hiding.
    withContext(NonCancellable){
        if (!isVisible) {
            controller.popBackStack()
        }
    }
}
