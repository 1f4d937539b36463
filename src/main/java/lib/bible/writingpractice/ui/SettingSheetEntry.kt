/*
 * Shows the settings screen inside a full-height modal bottom sheet without a drag handle, using a
 * view model obtained through getSharedViewModel. The sheet's own dismiss request and the screen's
 * dismiss callback share one path. That path launches a coroutine that hides the sheet and, once
 * it is hidden, pops one entry off the back stack.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.bible.writingpractice.ui

import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import lib.bible.writingpractice.ui.navigation.SettingForWriteVerseScreen

class SettingSheetEntry(private val controller: NavHostController) {
    @Composable
    fun content( entry: NavBackStackEntry) {
        val saveVerseVM = controller.getSharedViewModel(entry)
        // skipPartiallyExpanded = true makes the sheet open straight to its expanded state, with
        // no half-open stop.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val scope = rememberCoroutineScope()
        val onDismiss: () -> Unit = {
            scope.launch {
                dismissDialog(state = sheetState, controller = controller)
            }
        }
        ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, dragHandle = null) {
            SettingForWriteVerseScreen(writeVerseViewModel = saveVerseVM,    onDismissDialog = onDismiss)
        }
    }
    private suspend fun dismissDialog(state: SheetState, controller: NavHostController) {
        state.hide()
        if (!state.isVisible) {
            controller.popBackStack()
        }
    }


}
