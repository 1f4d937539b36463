/*
 * Builds the dated verse list destination for a navigation host: invoke obtains a
 * DatedVerseListViewModel through a factory that takes the application from the creation extras,
 * wraps each navigation action in a remembered callback, and passes both to DatedVerseListScreen.
 * The callbacks lead to companion functions that push the show verse, write verse or writing
 * history route onto the shared NavHostController, or pop back and finish the activity when
 * nothing is left to pop.
 */
package lib.bible.writingpractice.ui

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import java.time.LocalDate
import lib.bible.BibleApplication
import lib.bible.writingpractice.data.ui.VerseContent
import lib.bible.writingpractice.di.provideDailyVerseRepository
import lib.bible.writingpractice.di.provideIoExecutor
import lib.bible.writingpractice.ui.navigation.DatedVerseListScreen
import lib.bible.writingpractice.ui.navigation.ShowVerseRoute
import lib.bible.writingpractice.ui.navigation.WriteVerseRoute
import lib.bible.writingpractice.ui.navigation.WritingHistoryRoute
import lib.bible.writingpractice.ui.viewmodel.DatedVerseListViewModel

/** [WritingPracticeApp] の DatedVerseList の NavHost ラムダ。 */
internal class WritingPracticeAppDatedVerseList(
    private val controller: NavHostController,
    private val activity: Activity?,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) = showDatedVerseList(scope, backStackEntry)

    @Composable
    private fun showDatedVerseList(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The factory runs only when the current ViewModelStoreOwner has no
        // DatedVerseListViewModel yet, so recomposition reuses the existing instance.
        val viewModel: DatedVerseListViewModel = viewModel(
            factory = viewModelFactory {
                initializer { createDatedVerseListViewModel(this) }
            },
        )
        // Keyed on controller, each callback is built once per controller rather than on every
        // recomposition, so the screen receives the same function instances.
        val onNavigateToShowVerse: (VerseContent) -> Unit =
            remember<Function1<VerseContent, Unit>>(controller) {
                { verseContent: VerseContent -> navigateToShowVerse(controller, verseContent) }
            }
        val onNavigateToWriteVerse: (VerseContent, LocalDate) -> Unit =
            remember<Function2<VerseContent, LocalDate, Unit>>(
                controller
            ) {
                navigateToWriteVerse@{ verseContent: VerseContent, date: LocalDate ->
                    navigateToWriteVerse(controller, verseContent, date)
                }
            }
        val onNavigateToWritingRecord: () -> Unit =
            remember<Function0<Unit>>(controller) {
                navigateToWritingRecord@{ navigateToWritingRecord(controller) }
            }
        // The activity is a key too, because the back action needs it to finish when nothing can
        // be popped.
        val onNavigateBack: () -> Unit =
            remember<Function0<Unit>>(controller, activity) {
                onNavigateBack@{ popBackOrFinish(controller, activity) }
            }
        DatedVerseListScreen(
            model = viewModel,
            onNavigateToShowVerseScreen = onNavigateToShowVerse,
            onNavigateToWriteVerseScreen = onNavigateToWriteVerse,
            onNavigateToWritingRecord = onNavigateToWritingRecord,
            onPopBackStack = onNavigateBack,
        )
    }

    companion object {
        private fun navigateToShowVerse(controller: NavHostController, verseContent: VerseContent) {
            controller.navigate(ShowVerseRoute(verseContent))
        }

        private fun navigateToWriteVerse(
            controller: NavHostController,
            verseContent: VerseContent,
            date: LocalDate
        ) {
            // The date goes into the route as LocalDate.toString(), the ISO-8601 yyyy-MM-dd text,
            // so the receiving side has to read it in that format.
            controller.navigate(WriteVerseRoute(verseContent, date.toString()))
        }

        private fun navigateToWritingRecord(controller: NavHostController) {
            controller.navigate(WritingHistoryRoute)
        }

        /**
         * popBackStack returns false when nothing was popped, as on the start destination; then
         * the activity is finished, and a null activity makes the call do nothing.
         */
        private fun popBackOrFinish(controller: NavHostController, activity: Activity?) {
            if (!controller.popBackStack()) {
                activity?.finish()
            }
        }

        /**
         * Throws IllegalArgumentException when the extras hold no BibleApplication; the IO
         * executor and daily verse repository come from the di providers for that application.
         */
        private fun createDatedVerseListViewModel(creationExtras: CreationExtras): DatedVerseListViewModel {
            val savedStateHandle = creationExtras.createSavedStateHandle()
            val application = creationExtras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as? BibleApplication
                ?: throw IllegalArgumentException("Failed requirement.".toString())
            val executor = provideIoExecutor(application)
            val dailyVerseRepository = provideDailyVerseRepository(application)
            // isCck is true only when the last dot-separated part of the package name is cck, as
            // for a.b.cck; firstInstallTime is read from getPackageInfo with no flags.
            return DatedVerseListViewModel(
                savedStateHandle = savedStateHandle,
                firstInstallTime = application.packageManager.getPackageInfo(
                    application.packageName,
                    0
                ).firstInstallTime,
                dailyVerseRepository = dailyVerseRepository,
                ioDispatcherExecutor = executor,
                isCck = application.packageName.split(".").last() == "cck",
            )
        }
    }
}
