/*
 * Hides the sheet, suspending while it animates away, and then pops the back stack down to
 * DatedVerseListScreen only if the sheet is no longer visible. DatedVerseListScreen itself stays
 * on the stack.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.bible.writingpractice.ui

import androidx.compose.material3.SheetState
import androidx.navigation.NavHostController
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import lib.bible.writingpractice.ui.navigation.DatedVerseListScreen

suspend fun SheetState.hideThenPopToDatedVerseListIfHidden(controller: NavHostController) {
    this.hide()
    // The pop still runs if the launching scope is cancelled after hiding.
    withContext(NonCancellable){
        if (!isVisible) {
            controller.popBackStack(DatedVerseListScreen, inclusive = false)
        }
    }
}
