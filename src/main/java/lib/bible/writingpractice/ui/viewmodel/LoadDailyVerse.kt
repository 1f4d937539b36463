/*
 * Performs the initial load. It reads the date string and verse from the saved navigation route,
 * loads that date's verse list, and publishes the date, verse and list in one reduce that also
 * clears isLoading. It then observes the favorite flag of the route verse until the current verse
 * id changes.
 */
package lib.bible.writingpractice.ui.viewmodel

import androidx.navigation.toRoute
import java.time.LocalDate
import kotlinx.coroutines.flow.takeWhile
import lib.bible.writingpractice.ui.navigation.WriteVerseRoute
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<WriteVerseViewModel.State, WriteVerseViewModel.SideEffect>.loadDailyVerse(
    model: WriteVerseViewModel,
) {
    val route = model.savedStateHandle.toRoute<WriteVerseRoute>(typeMap = model.typeMap)
    // LocalDate.parse expects ISO-8601 yyyy-MM-dd text and throws DateTimeParseException
    // otherwise, before any state is reduced.
    val date = LocalDate.parse(route.date)
    val verseContent = route.verseContent

    val list = model.loadDailyVerseList(date)

    reduce {
        state.copy(
            date = date,
            verseContent = verseContent,
            verses = list,
            isLoading = false,
        )
    }

    // collect suspends while the flow stays open and this verse is current; with no verse,
    // favorite is never observed.
    verseContent?.let { verse ->
        model.dailyVerseRepository.observeFavorite(verse.id)
            .takeWhile { state.verseContent?.id == verse.id }
            .collect { favorite ->
                reduce { if (state.verseContent?.id == verse.id) state.copy(favorite = favorite) else state }
            }
    }
}
