/*
 * Hides the given bottom sheet, suspending until its animation ends, and pops the back stack only
 * if the sheet really ended up hidden.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.bible.writingpractice.ui

import androidx.compose.material3.SheetState
import androidx.navigation.NavHostController

internal suspend fun hideThenPopIfHiddenFirst(sheetState: SheetState, controller: NavHostController) {
    sheetState.hide()
    if (!sheetState.isVisible) controller.popBackStack()
}
