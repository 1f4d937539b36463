/*
 * Fills a modal bottom sheet with ShowVerseScreen, whose close action first hides the sheet with
 * an animation in the given coroutine scope and then pops the navigation back stack. The close
 * callback is remembered on scope, sheet state and controller, so it is rebuilt only when one of
 * them changes.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.bible.writingpractice.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lib.bible.writingpractice.ui.navigation.ShowVerseScreen
import lib.bible.writingpractice.ui.viewmodel.ShowVerseViewModel

/** [WritingPracticeApp] の ShowVerse の ModalBottomSheet 内ラムダ。 */
internal class WritingPracticeAppShowVerseSheet(
    private val model: ShowVerseViewModel,
    private val scope: CoroutineScope,
    private val state: SheetState,
    private val controller: NavHostController,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override operator fun invoke(columnScope: ColumnScope) =
        showShowVerseSheet(columnScope)

    @Composable
    private fun showShowVerseSheet(
        columnScope: ColumnScope,
    ) {
        val onNavigateBack: () -> Unit =
            remember<Function0<Unit>>(scope, state, controller) {
                onNavigateBack@{ hideSheetAndPop(scope, state, controller) }
            }
        ShowVerseScreen(
            model = model,
            onClose = onNavigateBack,
        )
    }

    companion object {
        private fun hideSheetAndPop(
            scope: CoroutineScope,
            state: SheetState,
            controller: NavHostController
        ) {
            // The pop waits until the hide coroutine completes, whether it finishes normally,
            // fails or is cancelled, because invokeOnCompletion runs in every one of these cases.
            scope.launch { state.hide() }
                .invokeOnCompletion { popBackOnError(controller, it) }
        }

        /**
         * The completion cause is not read, so the back stack is popped the same way after any
         * outcome.
         */
        private fun popBackOnError(controller: NavHostController, it: Throwable?) {
            controller.popBackStack()
        }
    }
}
