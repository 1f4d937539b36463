package lib.bible.writingpractice.ui.viewmodel

import androidx.navigation.toRoute
import java.time.LocalDate
import lib.bible.writingpractice.ui.navigation.WriteVerseRoute
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<WriteVerseViewModel.State, WriteVerseViewModel.SideEffect>.loadDailyVerse(
    model: WriteVerseViewModel,
) {
    val route = model.savedStateHandle.toRoute<WriteVerseRoute>(typeMap = model.typeMap)
    // Expects ISO yyyy-MM-dd text; any other format throws DateTimeParseException.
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

    // collect suspends while the flow stays open; with no verse, favorite is never observed.
    verseContent?.let { verse ->
        model.dailyVerseRepository.observeFavorite(verse.id).collect { favorite ->
            reduce { state.copy(favorite = favorite) }
        }
    }
}
