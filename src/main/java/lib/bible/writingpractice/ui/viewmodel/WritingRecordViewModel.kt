/*
 * Derives a writing streak and a persisted best record from the repository's history dates, and
 * exposes them as Orbit state for a record screen. At creation the container starts three
 * collectors: one parses the history strings into calendar dates, one mirrors the stored best
 * record, and one combines the stored best, its save time and the history into the current streak
 * and a new-best flag. Best-record values live in private SharedPreferences.
 * checkAndUpdateBestRecord and onStreakEnded write to them, and the preference listeners then feed
 * the new values back into the flows. UI intents either post one-shot side effects or change the
 * selected month.
 */
package lib.bible.writingpractice.ui.viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.Immutable
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import lib.bible.writingpractice.repository.DailyVerseRepository
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class WritingRecordViewModel(
    private val context: Context,
    internal val dailyVerseRepository: DailyVerseRepository
) : ViewModel(), ContainerHost<WritingRecordViewModel.State, WritingRecordViewModel.SideEffect> {

    /**
     * Created lazily, so the preferences file is only opened when the first flow or write reads
     * it.
     */
    private val prefs by lazy {
        context.getSharedPreferences(
            "writing_record_prefs",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Keys in the preferences file: the best streak length, the epoch-millisecond time it was last
     * raised, and the time of the first raise, which is written only once.
     */
    companion object {
        private const val KEY_BEST_RECORD = "best_streak_record"
        private const val KEY_BEST_RECORD_TIMESTAMP = "best_streak_record_timestamp"
        private const val KEY_FIRST_VISITED_TIMESTAMP = "first_visited_timestamp"
    }

    sealed class Intent {
        data object OnBackClick : Intent()
        data class OnMonthChanged(val yearMonth: YearMonth) : Intent()
        data object OnShareImage : Intent()
        data object OnSaveImage : Intent()
    }

    sealed class SideEffect {
        data object PopBackStack : SideEffect()
        data object ShareImage : SideEffect()
        data object SaveImage : SideEffect()
    }

    @Immutable
    data class State(
        val currentStreak: Int = 0,
        val bestRecord: Int = 0,
        val isNewBest: Boolean = false,
        val selectedYearMonth: YearMonth = YearMonth.now(),
        val today: LocalDate = LocalDate.now(),
        val writingDates: ImmutableSet<LocalDate> = persistentSetOf(),
    )

    /**
     * Emits the preferences object at once, then again each time the given key changes. Other keys
     * are ignored, and the listener is removed when the collector cancels.
     */
    private fun preferenceChanges(key: String): Flow<SharedPreferences> =
        callbackFlow {
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, k ->
                if (k == key) trySend(prefs)
            }
            /**
             * Sends the current values before registering, so collectors get the stored value
             * without waiting for a change.
             */
            trySend(prefs)
            prefs.registerOnSharedPreferenceChangeListener(listener)
            awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
        }

    /**
     * The three intents below start when the container is created and keep collecting for the
     * container's lifetime.
     */
    override val container = container<State, SideEffect>(State()) {
        val bestRecordFlow = preferenceChanges(KEY_BEST_RECORD)
            .map { it.getInt(KEY_BEST_RECORD, 0) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

        val bestRecordTimestampFlow = preferenceChanges(KEY_BEST_RECORD_TIMESTAMP)
            .map { it.getLong(KEY_BEST_RECORD_TIMESTAMP, 0) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

        intent {
            dailyVerseRepository.historyDates
                .map { dateStrings ->
                    dateStrings.mapNotNull { dateString ->
                        try {
                            LocalDate.parse(dateString)
                        } catch (e: Exception) {
                            null
                        }
                    }.toPersistentSet()
                }
                .flowOn(Dispatchers.IO)
                .collect { dates ->
                    reduce { state.copy(writingDates = dates) }
                }
        }

        intent {
            bestRecordFlow.collect { best ->
                reduce { state.copy(bestRecord = best) }
            }
        }

        // Recomputes the streak and the new-best flag whenever the stored best, its timestamp or
        // the history changes.
        intent {
            combine(
                bestRecordFlow,
                bestRecordTimestampFlow,
                dailyVerseRepository.historyDates
            ) { best, timestamp, dates ->
                val currentStreakFromToday = getStreakFromToday(dates)
                val currentStreakFromYesterday = getStreakFromYesterday(dates)
                // A gap today still shows yesterday's run. For example, with no entry for today
                // and entries for the three days before, the today count is 0, the yesterday count
                // is 3, and the active streak is 3.
                val activeStreak =
                    if (currentStreakFromToday != 0) currentStreakFromToday else currentStreakFromYesterday

                // The flag is raised only when today is written, the stored best is at least 1 and
                // no more than today's run, and that best was saved on today's local date.
                val isBestNew = if (
                    currentStreakFromToday != 0 &&
                    best in 1..currentStreakFromToday &&
                    runCatching { Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault()).toLocalDate() == LocalDate.now() }
                        .getOrDefault(false)
                ) {
                    runCatching {
                        // When the key is absent, the default 0 maps to a 1970 date, so the
                        // comparison below passes.
                        val firstVisitTimestamp = prefs.getLong(KEY_FIRST_VISITED_TIMESTAMP, 0)
                        val visitedDateBeforeSave = Instant.ofEpochMilli(firstVisitTimestamp).atZone(ZoneId.systemDefault()).toLocalDate()
                        // Excludes the case where the very first save happened today, so a
                        // first-ever best is not shown as new.
                        visitedDateBeforeSave != LocalDate.now()
                    }.getOrDefault(false)
                } else {
                    false
                }
                activeStreak to isBestNew
            }
                .distinctUntilChanged()
                .flowOn(Dispatchers.IO)
                .collect { (newStreak, isNewBest) ->
                    reduce {
                        state.copy(
                            currentStreak = newStreak,
                            isNewBest = isNewBest
                        )
                    }
                }
        }
    }

    init {
        // Syncs the saved best record with the repository on creation.
        checkAndUpdateBestRecord()
    }

    /**
     * Raises the stored best whenever the active streak, computed as in the combined flow, exceeds
     * it. Because collection does not end, later history changes are checked too.
     */
    fun checkAndUpdateBestRecord() = intent {
        dailyVerseRepository.historyDates
            .flowOn(Dispatchers.IO)
            .collect { dates ->
                val currentSavedBest = prefs.getInt(KEY_BEST_RECORD, 0)
                val currentStreakFromToday = getStreakFromToday(dates)
                val currentStreakFromYesterday = getStreakFromYesterday(dates)
                val activeStreak =
                    if (currentStreakFromToday != 0) currentStreakFromToday else currentStreakFromYesterday

                if (activeStreak > currentSavedBest) {
                    // commit writes synchronously, and the change listener then pushes the new
                    // best and timestamp into the container's flows.
                    prefs.edit(commit = true) {
                        putInt(KEY_BEST_RECORD, activeStreak)
                        putLong(KEY_BEST_RECORD_TIMESTAMP, System.currentTimeMillis())
                        // Set the first visited timestamp only if it has never been set before.
                        if (!prefs.contains(KEY_FIRST_VISITED_TIMESTAMP)) {
                            putLong(KEY_FIRST_VISITED_TIMESTAMP, System.currentTimeMillis())
                        }
                    }
                    reduce { state.copy(bestRecord = activeStreak) }
                }
            }
    }

    /**
     * Counts consecutive dates that appear in dates, stepping back one day at a time from today.
     * For example, with today, yesterday and three days ago present, the result is 2. It returns 0
     * when today is missing.
     */
    private fun getStreakFromToday(dates: List<String>): Int {
        if (dates.isEmpty()) return 0
        var streak = 0
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val calendarInstance = Calendar.getInstance()
        // Formatting and re-parsing truncates the calendar to the start of today, dropping the
        // time of day.
        calendarInstance.time = sdf.parse(sdf.format(calendarInstance.time))!!

        while (true) {
            val termDate = sdf.format(calendarInstance.time)
            if (dates.contains(termDate)) {
                streak++
                calendarInstance.add(Calendar.DATE, -1)
            } else {
                break
            }
        }
        return streak
    }

    /**
     * Same walk as getStreakFromToday but starting at yesterday, so today's entry is never
     * counted. With yesterday missing it returns 0.
     */
    private fun getStreakFromYesterday(dates: List<String>): Int {
        if (dates.isEmpty()) return 0
        var streak = 0
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val calendarInstance = Calendar.getInstance()
        calendarInstance.add(Calendar.DATE, -1) // Start from yesterday

        while (true) {
            val termDate = sdf.format(calendarInstance.time)
            if (dates.contains(termDate)) {
                streak++
                calendarInstance.add(Calendar.DATE, -1)
            } else {
                break
            }
        }
        return streak
    }

    /**
     * Navigation, share and save only post side effects for the UI to perform. A month change only
     * updates the selected month, since writingDates already holds every parsed date.
     */
    fun onIntent(intent: Intent) = intent {
        when (intent) {
            is Intent.OnBackClick -> {
                postSideEffect(SideEffect.PopBackStack)
            }

            is Intent.OnMonthChanged -> {
                reduce { state.copy(selectedYearMonth = intent.yearMonth) }
            }

            is Intent.OnShareImage -> {
                postSideEffect(SideEffect.ShareImage)
            }

            is Intent.OnSaveImage -> {
                postSideEffect(SideEffect.SaveImage)
            }
        }
    }

    /**
     * Stores the in-state streak as the best when it beats the in-state best, without touching the
     * first-visit timestamp.
     */
    fun onStreakEnded() = intent {
        val endedStreak = state.currentStreak
        if (endedStreak > state.bestRecord) {
            prefs.edit(commit = true) {
                putInt(KEY_BEST_RECORD, endedStreak)
                putLong(KEY_BEST_RECORD_TIMESTAMP, System.currentTimeMillis())
            }
            // Clears the flag locally, though the combined flow can set it again when it next
            // emits.
            reduce { state.copy(bestRecord = endedStreak, isNewBest = false) }
        }
    }
}
