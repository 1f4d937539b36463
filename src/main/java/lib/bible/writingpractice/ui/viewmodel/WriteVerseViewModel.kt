/*
 * Holds the writing screens' state in an Orbit container. The initial State comes from saved
 * preferences, onCreate loads the day through loadDailyVerse, and every UI event enters through
 * onIntent. A failed load becomes an error state plus a NavigateBack side effect.
 * loadDailyVerseList gives a date's verses with their written status.
 */
package lib.bible.writingpractice.ui.viewmodel

import androidx.compose.runtime.Immutable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavType
import java.time.LocalDate
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.bible.writingpractice.data.database.FavoriteVerseContent
import lib.bible.writingpractice.data.ui.VerseContent
import lib.bible.writingpractice.data.ui.WritingVerseStatus
import lib.bible.writingpractice.repository.DailyVerseRepository
import lib.bible.writingpractice.ui.util.VerseContentNavType
import lib.page.core.SharedPreferenceManager
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * Shared by every screen of the write graph: the day's verses, the verse being written, the text
 * size, auto-advance and capture requests. Intents are handled in handleIntent.
 */
class WriteVerseViewModel(
    val savedStateHandle: SavedStateHandle,
    val dailyVerseRepository: DailyVerseRepository,
) : ViewModel(), ContainerHost<WriteVerseViewModel.State, WriteVerseViewModel.SideEffect> {

    // WriteVerseRoute carries a nullable VerseContent, so the key must be the nullable type.
    internal val typeMap: Map<KType, NavType<*>> = mapOf(typeOf<VerseContent?>() to VerseContentNavType)

    /**
     * A stored size that is missing or not a number, such as "abc", falls back to 1f; "1.5" gives
     * 1.5f.
     */
    override val container: Container<State, SideEffect> = container(
        initialState = State(
            fontSize = SharedPreferenceManager.getString("WRITE_TXT_SIZE", null)?.toFloatOrNull() ?: 1f,
            autoAdvance = SharedPreferenceManager.getBoolean("WRITE_AUTO_ADVANCE", false),
        ),
        onCreate = {
            try {
                loadDailyVerse(this@WriteVerseViewModel)
            } catch (e: CancellationException) {
                // Cancellation is an Exception too, so it is rethrown here. Otherwise the general
                // catch would turn a cancelled load into an error and a back navigation.
                throw e
            } catch (e: Exception) {
                // A route without a readable date or verse cannot be written: report and leave.
                reduce { state.copy(isLoading = false, errorMessage = e.message ?: "말씀을 불러오지 못했어요") }
                postSideEffect(SideEffect.NavigateBack)
            }
        },
    )

    /**
     * Wraps handleIntent in an Orbit intent, so it runs in the container's scope rather than the
     * caller's.
     */
    fun onIntent(intent: Intent) = intent {
        handleIntent(intent, this@WriteVerseViewModel)
    }

    /**
     * The verses planned for [date], each marked Completed when a history of that date holds it.
     */
    suspend fun loadDailyVerseList(date: LocalDate): List<VerseContent> = withContext(Dispatchers.IO) {
        // A set of the written content ids; several histories of one verse collapse into one
        // entry.
        val writtenIds = dailyVerseRepository.getHistoriesByDate(date).map { it.contentId }.toSet()
        // When there is no day group for the date, the result is an empty list rather than null.
        val verses = dailyVerseRepository.getDayGroups(date, date, 1, 0).firstOrNull()?.verses.orEmpty()
        // Every status is set anew, so a verse is Completed only while a history holds it. For
        // example, ids 3 and 5 with a history of 3 give Completed and Idle.
        verses.map { verse ->
            verse.copy(status = if (verse.id in writtenIds) WritingVerseStatus.Completed else WritingVerseStatus.Idle)
        }
    }

    enum class CaptureType { SAVE, SHARE }

    sealed class Intent {
        data object OnCompleted : Intent()
        data class OnFontSizeChanged(val fontSize: Float) : Intent()
        data object OnFontSizeSaved : Intent()
        data class OnAutoAdvanceChanged(val enabled: Boolean) : Intent()
        data class RequestCapture(val request: CaptureType) : Intent()
        data object CaptureCompleted : Intent()
        data object ToggleFavorite : Intent()
    }

    sealed class SideEffect {
        data object NavigateBack : SideEffect()
        data object ShowAdThenNavigateToCompletion : SideEffect()
    }

    @Immutable
    data class State(
        val isLoading: Boolean = true,
        val errorMessage: String? = null,
        val date: LocalDate = LocalDate.now(),
        val verseContent: VerseContent? = null,
        val verses: List<VerseContent> = emptyList(),
        val favorite: FavoriteVerseContent? = null,
        // Scale of the 32sp base text size, 0.5 to 2.5.
        val fontSize: Float = 1f,
        val autoAdvance: Boolean = false,
        val captureType: CaptureType? = null,
    ) {
        // 1-based position of the verse being written, as shown in "2/9".
        val currentIndex: Int get() = verses.indexOfFirst { it.id == verseContent?.id } + 1
        /**
         * Together with currentIndex this gives the counter. For example, ids [4, 7, 9] with verse
         * 7 being written give 2/3; a verse that is not in the list gives 0.
         */
        val totalCount: Int get() = verses.size
    }
}
