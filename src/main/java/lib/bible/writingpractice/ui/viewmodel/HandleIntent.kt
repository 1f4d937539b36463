/*
 * Runs each WriteVerseViewModel intent as an Orbit intent body: it reads and reduces state, writes
 * preferences and repository records, and posts a side effect. OnCompleted saves history for the
 * current verse, reloads the day's list, then moves to the first Idle verse, or posts
 * ShowAdThenNavigateToCompletion when none is left. ToggleFavorite only saves the flipped flag and
 * does not set state.favorite here; that field follows the observeFavorite collection started here
 * or in loadDailyVerse. OnFontSizeChanged updates state only, and OnFontSizeSaved persists
 * whatever fontSize state holds at that moment.
 */
package lib.bible.writingpractice.ui.viewmodel

import lib.bible.writingpractice.data.database.FavoriteVerseContent
import lib.bible.writingpractice.data.database.WritingHistory
import lib.bible.writingpractice.data.ui.WritingVerseStatus
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import kotlinx.coroutines.flow.takeWhile
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<WriteVerseViewModel.State, WriteVerseViewModel.SideEffect>.handleIntent(
    intent: WriteVerseViewModel.Intent,
    model: WriteVerseViewModel,
) {
    when (intent) {
        is WriteVerseViewModel.Intent.OnCompleted -> {
            // With no current verse, the intent ends before any history is saved.
            val verse = state.verseContent ?: return
            val date = state.date

            val writingHistory = WritingHistory(
                date = date.toString(),
                contentId = verse.id,
            )
            model.dailyVerseRepository.saveHistory(writingHistory)
            // The list is reloaded after saveHistory, so it is read once the history entry has
            // been written.
            val list = model.loadDailyVerseList(date)

            // 다음 필사 시작
            val verseList = list.filter { it.status == WritingVerseStatus.Idle }
            // Example: with statuses [Done, Idle, Idle], the verse at index 1 becomes current.
            // With no Idle verse left, completion is signalled and state is not reduced.
            val newVerse = verseList.firstOrNull()
            if (newVerse == null) {
                postSideEffect(WriteVerseViewModel.SideEffect.ShowAdThenNavigateToCompletion)
                return
            }

            reduce {
                state.copy(
                    verseContent = newVerse,
                    verses = list,
                )
            }

            // Suspends while the flow stays open and this verse is current, so this intent does not finish while observing.
            model.dailyVerseRepository.observeFavorite(newVerse.id)
                .takeWhile { state.verseContent?.id == newVerse.id }
                .collect { favorite ->
                    reduce { if (state.verseContent?.id == newVerse.id) state.copy(favorite = favorite) else state }
                }
        }

        is WriteVerseViewModel.Intent.OnFontSizeChanged -> {
            CLog.i("WriteVerseViewModel", "OnFontSizeChanged: ${intent.fontSize}")
            reduce {
                val updated = state.copy(fontSize = intent.fontSize)
                CLog.i("WriteVerseViewModel", "State updated, new fontSize: ${updated.fontSize}")
                updated
            }
        }

        is WriteVerseViewModel.Intent.OnFontSizeSaved -> {
            // This saves the value currently in state, not a value carried by the intent.
            SharedPreferenceManager.save("WRITE_TXT_SIZE", state.fontSize)
            CLog.i("WriteVerseViewModel", "Font size saved: ${state.fontSize}")
        }

        is WriteVerseViewModel.Intent.OnAutoAdvanceChanged -> {
            // State is updated before the preference is written.
            reduce { state.copy(autoAdvance = intent.enabled) }
            SharedPreferenceManager.save("WRITE_AUTO_ADVANCE", intent.enabled)
        }

        is WriteVerseViewModel.Intent.RequestCapture -> {
            reduce { state.copy(captureType = intent.request) }
        }

        is WriteVerseViewModel.Intent.CaptureCompleted -> {
            // Setting captureType back to null ends the request set by RequestCapture.
            reduce { state.copy(captureType = null) }
        }

        is WriteVerseViewModel.Intent.ToggleFavorite -> {
            val verse = state.verseContent ?: return
            // A null favorite counts as not favorite, so the first toggle saves true.
            val isFavorite = !(state.favorite?.isFavorite ?: false)

            val favoriteContent = FavoriteVerseContent(
                verseId = verse.id,
                isFavorite = isFavorite,
            )
            // Nothing is reduced here. The new flag reaches state.favorite only if the
            // observeFavorite collection emits it.
            model.dailyVerseRepository.saveFavorite(favoriteContent)
        }
    }
}
