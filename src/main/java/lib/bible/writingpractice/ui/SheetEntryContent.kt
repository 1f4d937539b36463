/*
 * Shows the verse-writing flow in a full-height modal bottom sheet and picks its body from the
 * shared view model's state, collected through Orbit. Loading wins over an error message, and an
 * error message wins over a non-empty verse list. If none of these applies, the sheet stays empty.
 * Dismissing the sheet calls hideThenPopIfHidden. The writing view's second callback hides the
 * sheet and returns to the dated verse list.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.bible.writingpractice.ui

import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import lib.bible.writingpractice.ui.viewmodel.WriteVerseViewModel
import org.orbitmvi.orbit.compose.collectAsState

class SheetEntryContent(
    private val controller: NavHostController
) {
    @Composable
    fun content(entry: NavBackStackEntry) {
        val writeVerseViewModel = controller.getSharedViewModel(entry)
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val scope = rememberCoroutineScope()

        ModalBottomSheet(
            onDismissRequest = { scope.launch { sheetState.hideThenPopIfHidden(controller) } },
            sheetState = sheetState,
            dragHandle = null
        ) {
            val state by writeVerseViewModel.collectAsState()
            when {
                state.isLoading -> LoadingScreen()
                state.errorMessage != null -> ErrMsgScreen(
                    errMsg = state.errorMessage!!,
                    onOkClick = {}
                )
                state.verses.isNotEmpty() -> WriteVerseView(
                    state.verses,
                    { writeVerseViewModel.onIntent(WriteVerseViewModel.Intent.OnCompleted) },
                    { scope.launch { sheetState.hideThenPopToDatedVerseListIfHidden(controller) } },
                )
            }
        }
    }
}
