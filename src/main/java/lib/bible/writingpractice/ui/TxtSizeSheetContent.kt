/*
 * Supplies the text-size sheet content for the verse-writing screen. The class keeps the view
 * model, sheet state, coroutine scope and controller it was built with. composeSheetContent wires
 * the cancel and save callbacks of TxtSizeForWriteVerseScreen to helpers that launch a coroutine,
 * which hides the sheet and then pops the back stack.
 */
package lib.bible.writingpractice.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lib.bible.writingpractice.ui.navigation.TxtSizeForWriteVerseScreen
import lib.bible.writingpractice.ui.viewmodel.WriteVerseViewModel

@OptIn(ExperimentalMaterial3Api::class)
internal class TxtSizeSheetContent(
    private val model: WriteVerseViewModel,
    private val scope: CoroutineScope,
    private val state: SheetState,
    private val controller: NavHostController
) {

    companion object {
        private fun hideSheetAndPopFirst(
            scope: CoroutineScope,
            state: SheetState,
            controller: NavHostController
        ) {
            // launch returns at once while the coroutine suspends through the hide animation and
            // pops only if the sheet ends up hidden, so a cancelled hide leaves the entry in
            // place.
            scope.launch { hideThenPopIfHiddenFirst(state, controller) }
        }

        private fun hideSheetAndPopSecond(
            scope: CoroutineScope,
            state: SheetState,
            controller: NavHostController
        ) {
            scope.launch { hideThenPopIfHiddenSecond(state, controller) }
        }
    }

    @Composable
    fun ColumnScope.composeSheetContent() {
        TxtSizeForWriteVerseScreen(
            viewModel = model,
            onCancel = { hideSheetAndPopFirst(scope, state, controller) },
            onSave = { hideSheetAndPopSecond(scope, state, controller) }
        )
    }
}
