/*
 * Builds the app's navigation tree from two nested graphs: a viewing graph, which is the start
 * graph, and a writing graph. Each destination is bound to a small factory function that returns
 * the composable or dialog content, usually by creating a screen or sheet class and calling it
 * with the back stack entry. Routes that carry a VerseContent register VerseContentNavType so the
 * value can travel as a navigation argument. Destinations in the writing graph can share one
 * WriteVerseViewModel through getSharedViewModel, which stores it on the writing graph's back
 * stack entry rather than on the individual destination.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.bible.writingpractice.ui

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import kotlin.reflect.typeOf
import lib.bible.BibleApplication
import lib.bible.writingpractice.data.ui.VerseContent
import lib.bible.writingpractice.di.provideDailyVerseRepository
import lib.bible.writingpractice.ui.navigation.DatedVerseListScreen
import lib.bible.writingpractice.ui.navigation.ExitConfirmRoute
import lib.bible.writingpractice.ui.navigation.SettingForWriteVerseRoute
import lib.bible.writingpractice.ui.navigation.ShowVerseRoute
import lib.bible.writingpractice.ui.navigation.TxtSizeForWriteVerseRoute
import lib.bible.writingpractice.ui.navigation.ViewContentsNavGraph
import lib.bible.writingpractice.ui.navigation.WriteContentNavGraph
import lib.bible.writingpractice.ui.navigation.WriteVerseDateCompletedRoute
import lib.bible.writingpractice.ui.navigation.WriteVerseRoute
import lib.bible.writingpractice.ui.navigation.WritingHistoryRoute
import lib.bible.writingpractice.ui.util.VerseContentNavType
import lib.bible.writingpractice.ui.viewmodel.WriteVerseViewModel

/**
 * Root navigation composable for the writing-practice flow.
 *
 * [onFinishActivity] is handed to the date-completed screen of [WriteContentNavGraph].
 */
@Composable
fun WritingPracticeApp(onFinishActivity: () -> Unit) {
    // The controller is remembered, so it and its back stack survive recomposition; every entry
    // factory below is handed this same instance.
    val navController = rememberNavController()
    // The activity is nullable here and is passed on unchanged to the dated verse list screen.
    val activity = LocalActivity.current

    // All four transition hooks resolve to None, so forward and back navigation both switch
    // screens without animation; the pop hooks use the content variants, which can be changed
    // separately from the root ones.
    NavHost(
        navController = navController,
        startDestination = ViewContentsNavGraph,
        modifier = Modifier.fillMaxSize().consumeWindowInsets(WindowInsets.navigationBars),
        enterTransition = { rootEnterTransition() },
        exitTransition = { rootExitTransition() },
        popEnterTransition = { contentEnterTransition() },
        popExitTransition = { contentExitTransition() },
    ) {
        // Registers both nested graphs with the host; the start destination named above must be
        // one of them.
        addRootNavGraph(navController, activity, onFinishActivity)
    }
}

/**
 * Each of these four helpers returns the empty transition, so changing one alters only the hook
 * that calls it.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.rootEnterTransition(): EnterTransition = EnterTransition.None

private fun AnimatedContentTransitionScope<NavBackStackEntry>.rootExitTransition(): ExitTransition = ExitTransition.None

private fun AnimatedContentTransitionScope<NavBackStackEntry>.contentEnterTransition(): EnterTransition = EnterTransition.None

private fun AnimatedContentTransitionScope<NavBackStackEntry>.contentExitTransition(): ExitTransition = ExitTransition.None

private fun NavGraphBuilder.addRootNavGraph(
    navController: NavHostController,
    activity: Activity?,
    onFinishActivity: () -> Unit,
) {
    // Entering the viewing graph always lands on the dated verse list first.
    navigation<ViewContentsNavGraph>(startDestination = DatedVerseListScreen) {
        addViewContentsNavGraph(navController, activity)
    }
    // The start route is built with WriteVerseRoute's default arguments, so it carries no verse
    // unless a caller navigates with one.
    navigation<WriteContentNavGraph>(startDestination = WriteVerseRoute()) {
        // The finish callback reaches only the date-completed screen of this graph.
        addWriteContentNavGraph(navController, onFinishActivity)
    }
}

private fun NavGraphBuilder.addViewContentsNavGraph(
    navController: NavHostController,
    activity: Activity?,
) {
    composable<DatedVerseListScreen>(content = datedVerseListEntry(navController, activity))
    composable<WritingHistoryRoute>(content = writingHistoryEntry(navController))
    // VerseContent is not a built-in navigation argument type, so each route carrying it needs
    // this mapping to be encoded and decoded. The route property is nullable, and so is the key.
    dialog<ShowVerseRoute>(typeMap = mapOf(typeOf<VerseContent?>() to VerseContentNavType), dialogProperties = DialogProperties(), content = showVerseDialog(navController))
}

private fun NavGraphBuilder.addWriteContentNavGraph(
    navController: NavHostController,
    onFinishActivity: () -> Unit,
) {
    // This uses the same type mapping as ShowVerseRoute, because this route also carries a
    // nullable VerseContent.
    composable<WriteVerseRoute>(
        typeMap = mapOf(typeOf<VerseContent?>() to VerseContentNavType),
        content = writeVerseEntry(navController),
    )
    // The dialogs in this graph are siblings of the write screen, so the writing graph's back
    // stack entry is still present while they are shown, and getSharedViewModel can resolve it.
    dialog<TxtSizeForWriteVerseRoute>(dialogProperties = DialogProperties(), content = txtSizeDialog(navController))
    dialog<SettingForWriteVerseRoute>(dialogProperties = DialogProperties(), content = settingDialog(navController))
    composable<WriteVerseDateCompletedRoute>(
        content = writeVerseDateCompletedEntry(navController, onFinishActivity),
    )
    dialog<ExitConfirmRoute>(dialogProperties = DialogProperties(), content = exitConfirmDialog(navController))
}

private fun datedVerseListEntry(
    navController: NavHostController,
    activity: Activity?,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    // The entry classes are called, not passed on as function values: Compose rewrites the
    // signature of a composable lambda but not of a class that implements one.
    WritingPracticeAppDatedVerseList(navController, activity).invoke(this, entry)
}

private fun writingHistoryEntry(
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    WritingPracticeAppWritingRecord(navController).invoke(this, entry)
}

private fun showVerseDialog(navController: NavHostController): @Composable (NavBackStackEntry) -> Unit = { entry ->
    ShowVerseSheetContent(navController).RenderBottomSheet(entry)
}

private fun writeVerseEntry(
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    WriteVerseScreenEntry(navController).composeWriteVerseScreen(this, entry)
}

/**
 * The text size sheet reads and changes the shared model that the writing graph holds, not a model
 * of its own.
 */
private fun txtSizeDialog(navController: NavHostController): @Composable (NavBackStackEntry) -> Unit = { entry ->
    val model = navController.getSharedViewModel(entry)
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val sheetContent = TxtSizeSheetContent(model, scope, sheetState, navController)
    ModalBottomSheet(
        onDismissRequest = { scope.launch { hideThenPopIfHidden(sheetState, navController) } },
        sheetState = sheetState,
        dragHandle = null,
    ) {
        // The content is built once per composition of this dialog and runs as an extension on the
        // sheet's column scope.
        with(sheetContent) { composeSheetContent() }
    }
}

private fun settingDialog(navController: NavHostController): @Composable (NavBackStackEntry) -> Unit = { entry ->
    SettingSheetEntry(navController).content(entry)
}

private fun writeVerseDateCompletedEntry(
    navController: NavHostController,
    onFinishActivity: () -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    DatedVerseListEntry(navController, onFinishActivity).content(this, entry)
}

private fun exitConfirmDialog(navController: NavHostController): @Composable (NavBackStackEntry) -> Unit = { entry ->
    WritingPracticeSheetHost(navController).renderSheet(entry)
}

/**
 * Returns the [WriteVerseViewModel] scoped to [WriteContentNavGraph].
 */
@Composable
fun NavHostController.getSharedViewModel(entry: NavBackStackEntry): WriteVerseViewModel {
    // The parent lookup is cached for each entry. getBackStackEntry throws if the writing graph is
    // not on the back stack, so this may only be called from destinations inside it.
    val parentEntry = remember(entry) {
        getBackStackEntry(WriteContentNavGraph)
    }

    // This factory is used only when no model exists yet under the key in the parent's store.
    // Later calls return the existing instance and ignore it.
    val factory = viewModelFactory {
        initializer {
            // The application comes from the creation extras. The cast fails with an exception if
            // the running application is not a BibleApplication.
            val app = (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as BibleApplication)
            WriteVerseViewModel(createSavedStateHandle(), provideDailyVerseRepository(app))
        }
    }

    // The fixed key and the parent entry as owner give every caller in the writing graph the same
    // instance. The parent's default extras supply the application and saved-state keys that the
    // initializer and createSavedStateHandle read.
    return viewModel(parentEntry, key = "WriteVerseViewModel", factory = factory, extras = parentEntry?.defaultViewModelCreationExtras ?: CreationExtras.Empty)
}
