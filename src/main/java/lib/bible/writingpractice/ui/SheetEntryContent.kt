package lib.bible.writingpractice.ui

import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch

class SheetEntryContent(
    private val controller: NavHostController
) {
    @Composable
    fun content(entry: NavBackStackEntry) {
        val writeVerseViewModel = controller.getWriteVerseViewModel(entry)
        // Opens straight to full height with no half-expanded stop.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val scope = rememberCoroutineScope()

        // Swiping or tapping outside pops only this entry; finishing the verses instead returns to
        // the dated verse list.
        ModalBottomSheet(
            onDismissRequest = { scope.launch { sheetState.hideThenPopIfHidden(controller) } },
            sheetState = sheetState,
            dragHandle = null
        ) {
            // Loading wins over an error, and an error wins over verses. With none of these, the
            // sheet stays blank.
            when {
                writeVerseViewModel.isLoading -> LoadingScreen()
                writeVerseViewModel.errorMessage != null -> ErrMsgScreen(
                    errMsg = writeVerseViewModel.errorMessage!!,
                    onOkClick = {}
                )
                writeVerseViewModel.verses.isNotEmpty() -> WriteVerseView(
                    writeVerseViewModel.verses,
                    writeVerseViewModel.allWrongVerses.allWrongVersesWithSubject,
                    writeVerseViewModel.onSaveVerse,
                    { scope.launch { sheetState.hideThenPopToDatedVerseListIfHidden(controller) } },
                    writeVerseViewModel.passageVerseLastSaveResult
                )
            }
        }
    }
}
