/*
 * Suspends while the sheet's hide animation runs, then pops the back stack only when the sheet is
 * no longer visible.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.bible.writingpractice.ui

import androidx.compose.material3.SheetState
import androidx.navigation.NavHostController

internal suspend fun hideThenPopIfHiddenSecond(sheetState: SheetState, controller: NavHostController) {
    sheetState.hide()
    if (!sheetState.isVisible) controller.popBackStack()
}
