/*
 * Builds the writing record destination for a navigation host: invoke obtains a
 * WritingRecordViewModel, created by a factory that takes the application from the creation
 * extras, and shows WritingRecordScreen with a back callback that pops the NavHostController. The
 * controller from the constructor is the only shared state and keys the remembered callback.
 */
package lib.bible.writingpractice.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import lib.bible.BibleApplication
import lib.bible.writingpractice.di.provideDailyVerseRepository
import lib.bible.writingpractice.ui.navigation.WritingRecordScreen
import lib.bible.writingpractice.ui.viewmodel.WritingRecordViewModel

/** [WritingPracticeApp] の WritingRecord の NavHost ラムダ。 */
internal class WritingPracticeAppWritingRecord(
    private val controller: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) = showWritingRecord(scope, backStackEntry)

    @Composable
    private fun showWritingRecord(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The initializer runs only when the current ViewModelStoreOwner has no
        // WritingRecordViewModel yet; later recompositions get the same instance.
        val viewModel: WritingRecordViewModel = viewModel(
            factory = viewModelFactory {
                initializer { createWritingRecordViewModel(this) }
            },
        )
        val onNavigateBack: () -> Unit =
            remember<Function0<Unit>>(controller) {
                onNavigateBack@{ popBack(controller) }
            }
        WritingRecordScreen(
            model = viewModel,
            onPopBackStack = onNavigateBack,
        )
    }

    companion object {
        private fun createWritingRecordViewModel(creationExtras: CreationExtras): WritingRecordViewModel {
            // Fails with IllegalArgumentException unless the extras carry a BibleApplication,
            // which serves as the view model's context and as the source of the daily verse
            // repository.
            val application = creationExtras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as? BibleApplication
                ?: throw IllegalArgumentException("Failed requirement.".toString())
            val dailyVerseRepository = provideDailyVerseRepository(application)
            return WritingRecordViewModel(
                context = application,
                dailyVerseRepository = dailyVerseRepository
            )
        }

        /**
         * The result of popBackStack is ignored, so on the start destination the call does
         * nothing, whereas the dated verse list finishes the activity in that case.
         */
        private fun popBack(controller: NavHostController) {
            controller.popBackStack()
        }
    }
}
