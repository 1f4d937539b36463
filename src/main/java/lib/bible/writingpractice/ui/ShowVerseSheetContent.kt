/*
 * Builds the bottom sheet that shows a verse for one navigation destination. RenderBottomSheet
 * creates a ShowVerseViewModel through a factory that takes the application and a SavedStateHandle
 * from the creation extras. It pauses the activity's banner once, then passes the view model,
 * sheet state and coroutine scope to WritingPracticeAppShowVerseSheet as the sheet's content. A
 * system dismissal pops the back stack directly, while the content actions get the shared sheet
 * state so they can hide the sheet first.
 */
package lib.bible.writingpractice.ui

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import lib.bible.BibleApplication
import lib.bible.writingpractice.di.provideDailyVerseRepository
import lib.bible.writingpractice.ui.viewmodel.ShowVerseViewModel
import lib.page.core.BaseActivity2

internal class ShowVerseSheetContent(
    private val controller: NavHostController
) {

    companion object {
        // Pauses the activity's banner as soon as the sheet is shown.
        private fun disposeBannerOnActivity(activity: Activity?, scope: DisposableEffectScope): DisposableEffectResult {
            val act = activity
            if (act is BaseActivity2) {
                act.getAdController()?.handlePause()
            }
            // The dispose callback is empty, so leaving composition makes no further ad call here.
            return scope.onDispose { }
        }

        private fun popBackStackAction(controller: NavHostController) {
            controller.popBackStack()
        }

        private fun createShowVerseViewModel(extras: CreationExtras): ShowVerseViewModel {
            val savedStateHandle: SavedStateHandle = extras.createSavedStateHandle()
            val app = extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]
            // Both checks throw IllegalArgumentException when the application is missing from the
            // extras or is not a BibleApplication. The second check also smart-casts app for the
            // repository call.
            require(app != null)
            require(app is BibleApplication)
            val repository = provideDailyVerseRepository(app)
            return ShowVerseViewModel(savedStateHandle = savedStateHandle, dailyVerseRepository = repository)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun RenderBottomSheet(entry: NavBackStackEntry) {
        // skipPartiallyExpanded makes the sheet open fully and hide straight to hidden, with no
        // half-height stop.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val scope = rememberCoroutineScope()
        // A new factory is built on every recomposition, but viewModel only uses it when the
        // owner's store has no ShowVerseViewModel yet, so the instance survives recomposition.
        val factory = viewModelFactory {
            initializer {
                createShowVerseViewModel(this)
            }
        }
        val owner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // Owners without default extras get CreationExtras.Empty, which lacks the application and
        // saved-state keys, so createSavedStateHandle or the require checks would throw.
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val viewModel: ShowVerseViewModel = viewModel(
            modelClass = ShowVerseViewModel::class,
            viewModelStoreOwner = owner,
            key = null,
            factory = factory,
            extras = extras
        )
        val activity = LocalActivity.current
        // The effect is keyed on the activity, so the banner pause runs once per activity rather
        // than on every recomposition.
        DisposableEffect(activity) { disposeBannerOnActivity(activity, this) }
        ModalBottomSheet(
            onDismissRequest = { popBackStackAction(controller) },
            sheetState = sheetState,
            shape = RectangleShape,
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            dragHandle = null
        ) {
            // The content object is rebuilt each composition with this sheet state and scope, then
            // invoked with the sheet's ColumnScope as its receiver.
            WritingPracticeAppShowVerseSheet(model = viewModel, scope = scope, state = sheetState, controller = controller).invoke(this)
        }
    }
}
