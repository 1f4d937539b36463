/*
 * Builds the screen state for a month-by-month list of dated verses with Orbit MVI. The container
 * holds the counters and the date range, while separate flows feed paging data and expansion state
 * to the UI. On creation the start date becomes the install day; that change reaches startToEnd,
 * which restarts the repository's paged month groups and maps each one into a
 * DatedVerseModel.Month. The init block starts four long-lived intents that fold the repository's
 * history streams into the total count, this month's percentage and the day streak, and that
 * expand today's month. Taps come in through onIntent and leave as navigation side effects.
 */
package lib.bible.writingpractice.ui.viewmodel

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.mutableStateSetOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.temporal.TemporalAdjuster
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import lib.bible.writingpractice.data.ui.DatedVerseModel
import lib.bible.writingpractice.data.ui.VerseContent
import lib.bible.writingpractice.data.ui.WritingDateStatus
import lib.bible.writingpractice.data.ui.WritingVerseStatus
import lib.bible.writingpractice.repository.DailyVerseRepository
import lib.page.core.BaseApplication2
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * firstInstallTime is in epoch milliseconds. isCck only decides whether today's day row also
 * starts expanded.
 */
class DatedVerseListViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val firstInstallTime: Long,
    dailyVerseRepository: DailyVerseRepository,
    ioDispatcherExecutor: Executor,
    private val isCck: Boolean,
) : ViewModel(), ContainerHost<DatedVerseListViewModel.State, DatedVerseListViewModel.SideEffect> {

    /**
     * Orbit runs onCreate once, when the container is first accessed, so startDate holds
     * LocalDate.now() until then.
     */
    override val container: Container<State, SideEffect> = container(
        initialState = State(),
        onCreate = {
            intent {
                // Uses the device's zone, so an install late at night in UTC can fall on the next
                // calendar day in a zone ahead of UTC.
                val baseDate =
                    Instant.ofEpochMilli(firstInstallTime).atZone(ZoneId.systemDefault()).toLocalDate()
                reduce {
                    state.copy(startDate = baseDate)
                }
            }
        },
    )

    /**
     * YearMonth and LocalDate both implement TemporalAdjuster, so one set holds both expanded
     * month headers and expanded day rows. It is snapshot state, so it is changed on the main
     * thread below.
     */
    val expandedElements = mutableStateSetOf<TemporalAdjuster>()

    /**
     * Repeat histories of the same contentId collapse into one set entry, so totalCount counts
     * distinct verses. It is eager so the count starts without a collector, and
     * distinctUntilChanged skips emissions when the set is the same.
     */
    val writingHistoriesFlow = dailyVerseRepository.writingHistories
        .map { it.map { history -> history.contentId }.toPersistentSet() }
        .distinctUntilChanged()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = persistentSetOf(),
        )

    /**
     * Only a change to startDate or today emits here, so updates to the counters in State never
     * restart paging.
     */
    val startToEnd = container.stateFlow.map { state ->
        state.startDate to state.today
    }.distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Lazily, LocalDate.now() to LocalDate.now())

    /**
     * flatMapLatest cancels the previous pager when the range changes. cachedIn keeps the loaded
     * pages for collectors for as long as viewModelScope lives.
     */
    val datedVerseModels: Flow<PagingData<DatedVerseModel.Month>> =
        startToEnd.flatMapLatest { (startDate, endDate) ->
            dailyVerseRepository.pagedDayGroups(
                startDate = startDate,
                today = endDate,
            ).flowOn(Dispatchers.IO).map { pagingData ->
                pagingData.map { monthGroup ->
                    withContext(Dispatchers.Default) {
                        val month = monthGroup.yearMonth
                        // Compares against the range's end date, not the system clock.
                        val isCurrentMonth = month == YearMonth.from(endDate)
                        // Each month's dates is its own StateFlow, started lazily in
                        // viewModelScope, that shows an empty list until first collected. Day rows
                        // start collapsed, Idle, with empty texts and zero progress.
                        DatedVerseModel.Month(
                            yearMonth = month,
                            isCurrentMonth = isCurrentMonth,
                            0,
                            0,
                            0,
                            dates = monthGroup.days.map { dayGroups ->
                                dayGroups.map { (date, verses) ->
                                    DatedVerseModel.Date(
                                        date = date,
                                        isExpand = false,
                                        status = WritingDateStatus.Idle,
                                        title = "",
                                        subtitle = "",
                                        progress = 0f,
                                        isToday = date == endDate,
                                        verses = verses.toPersistentList(),
                                    )
                                }.toPersistentList()
                            }.flowOn(Dispatchers.IO).stateIn(viewModelScope, SharingStarted.Lazily, persistentListOf()),
                        )
                    }
                }
            }.flowOn(Dispatchers.IO)
        }.flowOn(Dispatchers.IO).cachedIn(viewModelScope)

    /**
     * Locale.US keeps the digits ASCII. March, for example, gives a key ending in "-03".
     */
    private fun getCurrentDateStr(): String {
        return SimpleDateFormat("yyyy-MM", Locale.US).format(Date())
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. getActualMaximum follows month length and leap
     * years: February of a leap year gives 29.
     */
    private fun getCurrentMonthAndDays(): Pair<Int, Int> {
        val calendar = Calendar.getInstance()
        val month = calendar.get(Calendar.MONTH) + 1
        val lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        return month to lastDay
    }

    /**
     * The month key is computed once, when this property is initialized, not on each emission.
     */
    private val curMonthPracticeCountFlow =
        dailyVerseRepository.observeHistoryByDate(getCurrentDateStr()).flowOn(Dispatchers.IO)

    private val continueDateListFlow = dailyVerseRepository.historyDates.flowOn(Dispatchers.IO)

    init {
        val (month, lastDay) = getCurrentMonthAndDays()
        // 모든 필사 카운트를 구해서 상태값을 업데이트함
        intent {
            writingHistoriesFlow.collectLatest { idSet ->
                reduce {
                    state.copy(
                        totalCount = idSet.size,
                    )
                }
            }
        }
        // 이번달 필사 카운트를 구해서 상태값을 업데이트함
        intent {
            // The divisor is either the number of plans for this month or nine per day. For
            // example, a 30-day month gives 270.
            val divisionValue = if (BaseApplication2.getAppContext().packageName.split(".").last() == "cck") {
                // Plan keys are "MM-dd", so the month is zero-padded: March matches "03-%".
                dailyVerseRepository.countPlansForMonth(String.format(Locale.US, "%02d-", month))
            } else {
                lastDay * 9
            }

            // Here month is the emitted practice count, shadowing the outer month number. For
            // example, 54 of 270 gives 20. coerceIn caps the value at 100, and a zero divisor
            // yields 0 instead of dividing.
            curMonthPracticeCountFlow.collect { month ->
                reduce {
                    state.copy(
                        curMonthPracticePercentage = if (divisionValue > 0) {
                            (month * 100f / divisionValue).toInt().coerceIn(0, 100)
                        } else {
                            0
                        },
                    )
                }
            }
        }
        // 요 밑에는 필사 연속 일수를 셋팅 하는것임.
        intent {
            // Each new list of history dates recomputes the streak from scratch.
            continueDateListFlow.collect { list ->
                reduce {
                    state.copy(
                        continueCount = getStreakFromToday(list),
                    )
                }
            }
        }
        // 오늘이 속한 달을 펼치고, cck가 아니면 오늘 날짜도 펼침
        intent {
            // withContext(Main) keeps snapshot-state writes on the UI thread. Adding to a set
            // twice is harmless, so re-emissions of the same today change nothing.
            container.stateFlow.map { it.today }.collectLatest { today ->
                withContext(Dispatchers.Main) {
                    expandedElements.add(YearMonth.from(today))
                    if (!isCck) {
                        expandedElements.add(today)
                    }
                }
            }
        }
    }

    /**
     * Expects "yyyy-MM-dd" strings and counts back from today until the first missing day. For
     * example, today, yesterday and three days ago give 2. If today is absent, the result is 0
     * even when yesterday is present.
     */
    private fun getStreakFromToday(dateList: List<String>): Int {
        if (dateList.isEmpty()) return 0

        var streak = 0
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val calendar = Calendar.getInstance()
        val todayStr = sdf.format(calendar.time)
        // Formatting and parsing back drops the time of day, so each step moves from one local
        // midnight to the previous one.
        calendar.time = sdf.parse(todayStr)!!

        // contains scans the whole list, so the cost grows with the streak times the list size.
        while (dateList.contains(sdf.format(calendar.time))) {
            streak++
            calendar.add(Calendar.DAY_OF_MONTH, -1)
        }

        return streak
    }

    /**
     * Maps each intent straight to one side effect without touching State.
     */
    fun onIntent(intent: Intent) = intent {
        when (intent) {
            is Intent.OnBackClick -> {
                postSideEffect(SideEffect.PopBackStack)
            }

            is Intent.OnVerseClicked -> {
                postSideEffect(
                    when (intent.status) {
                        WritingVerseStatus.Idle -> {
                            SideEffect.NavigateToWriteVerseScreen(intent.verseContent, intent.date)
                        }

                        WritingVerseStatus.Completed -> {
                            SideEffect.NavigateToShowVerseScreen(intent.verseContent)
                        }
                    },
                )
            }
        }
    }

    sealed class Intent {
        data object OnBackClick : Intent()
        data class OnVerseClicked(
            val verseContent: VerseContent,
            val status: WritingVerseStatus,
            val date: LocalDate,
        ) : Intent()
    }

    sealed class SideEffect {
        data object PopBackStack : SideEffect()
        data class NavigateToWriteVerseScreen(
            val verseContent: VerseContent,
            val date: LocalDate,
        ) : SideEffect()

        data class NavigateToShowVerseScreen(val verseContent: VerseContent) : SideEffect()
    }

    @Immutable
    data class State(
        val test: String = "",
        val totalCount: Int = 0,
        val curMonthPracticePercentage: Int = 0,
        val continueCount: Int = 0,
        val today: LocalDate = LocalDate.now(),
        val startDate: LocalDate = LocalDate.now(),
    )
}
