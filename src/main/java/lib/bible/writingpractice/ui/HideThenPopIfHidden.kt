package lib.bible.writingpractice.ui

import androidx.compose.material3.SheetState
import androidx.navigation.NavHostController

/**
 * Pops only after hide returns and the sheet is no longer visible.
 */
internal suspend fun hideThenPopIfHidden(sheetState: SheetState, controller: NavHostController) {
    sheetState.hide()
    if (!sheetState.isVisible) controller.popBackStack()
}
