/*
 * Composes the verse-writing screen for its navigation entry and turns each of the screen's
 * callbacks into a navigation to another route. The view model comes from
 * controller.getSharedViewModel for the entry. Every callback calls a companion helper that pushes
 * one route onto the back stack: back goes to the exit confirmation, the two icons go to text size
 * and settings, and finishing goes to the completed-date route.
 */
package lib.bible.writingpractice.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import lib.bible.writingpractice.ui.navigation.ExitConfirmRoute
import lib.bible.writingpractice.ui.navigation.SettingForWriteVerseRoute
import lib.bible.writingpractice.ui.navigation.TraceWritingScreen
import lib.bible.writingpractice.ui.navigation.TxtSizeForWriteVerseRoute
import lib.bible.writingpractice.ui.navigation.WriteVerseDateCompletedRoute

internal class WriteVerseScreenEntry(private val controller: NavHostController) {

    companion object {
        /**
         * Back does not pop here but pushes the exit-confirmation route, so leaving the screen
         * goes through that destination.
         */
        private fun navigateToExitConfirm(controller: NavHostController) {
            controller.navigate(ExitConfirmRoute)
        }

        private fun navigateToTxtSizeForWriteVerse(controller: NavHostController) {
            controller.navigate(TxtSizeForWriteVerseRoute)
        }

        private fun navigateToSettingForWriteVerse(controller: NavHostController) {
            controller.navigate(SettingForWriteVerseRoute)
        }

        private fun navigateToWriteVerseDateCompleted(controller: NavHostController) {
            controller.navigate(WriteVerseDateCompletedRoute)
        }
    }

    @Composable
    fun composeWriteVerseScreen(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val viewModel = controller.getSharedViewModel(entry)
        TraceWritingScreen(
            model = viewModel,
            onNavigateBack = { navigateToExitConfirm(controller) },
            // The screen's font-size icon calls onSettings and its settings icon calls onNext.
            onSettings = { navigateToTxtSizeForWriteVerse(controller) },
            onNext = { navigateToSettingForWriteVerse(controller) },
            onFinish = { navigateToWriteVerseDateCompleted(controller) }
        )
    }
}
