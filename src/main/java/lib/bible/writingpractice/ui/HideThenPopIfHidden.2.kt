package lib.bible.writingpractice.ui

import androidx.compose.material3.SheetState
import androidx.navigation.NavHostController
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Hides the sheet, then pops this entry only if it actually ended up hidden.
 */
suspend fun SheetState.hideThenPopIfHidden(controller: NavHostController) {
    hide()

    // The pop still runs if the launching scope is cancelled after hiding.
    withContext(NonCancellable){
        if (!isVisible) {
            controller.popBackStack()
        }
    }
}
