/*
 * Shows a rounded white modal bottom sheet holding BackWriteVerseScreen and ties each way of
 * closing it to the navigation back stack. Every exit launches a coroutine that first animates the
 * sheet hidden, then pops navigation only once the sheet is no longer visible, so the screen
 * underneath never changes while the sheet is still showing.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.bible.writingpractice.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.bible.writingpractice.ui.navigation.BackWriteVerseScreen

class WritingPracticeSheetHost(
    private val navController: NavHostController,
) {
    @Composable
    fun renderSheet(
        backStackEntry: NavBackStackEntry,
    ) {
        // Skipping the partial state makes the sheet open straight to full height, with no
        // half-height stop.
        val sheetState =
            rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Coroutines launched here are cancelled when this composition leaves.
        val coroutineScope = rememberCoroutineScope()
        val shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)

        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch {
                    sheetState.hide()
                    // A dismiss that did not leave the sheet hidden does not change the back
                    // stack.
                    if (!sheetState.isVisible) {
                        navController.popBackStack()
                    }
                }
            },
            sheetState = sheetState,
            shape = shape,
            containerColor = Color.White,
        ) {
            // Leaving drops the unfinished verse: the sheet hides, then everything above the
            // dated verse list is popped.
            val leaveToList: () -> Unit = {
                coroutineScope.launch {
                    sheetState.hideThenPopToDatedVerseListIfHidden(navController)
                }
            }
            val hideSheetThenPop: () -> Unit = {
                coroutineScope.launch {
                    sheetState.hide()
                    // The pop must still run even if the scope is cancelled once the sheet is gone
                    withContext(NonCancellable) {
                        if (!sheetState.isVisible) {
                            navController.popBackStack()
                        }
                    }
                }
            }
            // Continue pops one entry, while leave pops back to the dated verse list.
            BackWriteVerseScreen(
                onLeave = leaveToList,
                onContinue = hideSheetThenPop,
            )
        }
    }
}
