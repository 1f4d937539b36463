@file:JvmName("DatedVerseKt")

package lib.bible.writingpractice.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.toPersistentList
import lib.bible.writingpractice.data.ui.DatedVerseModel
import lib.bible.writingpractice.data.ui.WritingDateStatus
import lib.bible.writingpractice.data.ui.WritingVerseStatus

/**
 * Generic types are erased, so a list with the wrong element type passes this cast and fails only
 * when an element is read.
 */
fun unwrapImmutableList(state: State<*>): ImmutableList<DatedVerseModel.Date> {
    @Suppress("UNCHECKED_CAST")
    return state.value as ImmutableList<DatedVerseModel.Date>
}

fun unwrapList(state: State<*>): List<*> {
    @Suppress("UNCHECKED_CAST")
    return state.value as List<Any?>
}

/**
 * Only the one-argument function shape is checked at runtime; a mismatched argument type fails
 * when the function is called.
 */
fun unwrapFunction(state: State<*>): (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    return state.value as (Any?) -> Unit
}

fun formatYearMonth(month: DatedVerseModel.Month): String {
    // Four-digit year, a dot, then the month padded to two digits.
    return month.yearMonth.format(DateTimeFormatter.ofPattern("yyyy.MM"))
}

fun unwrapString(state: State<*>): String {
    @Suppress("UNCHECKED_CAST")
    return state.value as String
}

/**
 * Throws if the value is null or not an Int.
 */
fun unwrapIntValue(state: State<*>): Int {
    @Suppress("UNCHECKED_CAST")
    return (state.value as Int)
}

fun unwrapIntCount(state: State<*>): Int {
    @Suppress("UNCHECKED_CAST")
    return (state.value as Int)
}

fun unwrapIntIndex(state: State<*>): Int {
    @Suppress("UNCHECKED_CAST")
    return (state.value as Int)
}

fun unwrapIntTotal(state: State<*>): Int {
    @Suppress("UNCHECKED_CAST")
    return (state.value as Int)
}

fun invokeMonthToggle(function: (YearMonth, Boolean) -> Unit, month: DatedVerseModel.Month, z: Boolean) {
    // The callback receives the negated flag, so passing true sends false.
    function(month.yearMonth, !z)
}

fun withVerseStatuses(
    state: State<*>,
    set: PersistentSet<Int>
): List<DatedVerseModel.Date> {
    // Each verse's earlier status is discarded: membership of its id in the set alone decides
    // Completed or Idle.
    val source = unwrapImmutableList(state)
    return source.map { date ->
        val verses = date.verses.map { content ->
            content.copy(
                status = if (content.id in set)
                    WritingVerseStatus.Completed
                else
                    WritingVerseStatus.Idle
            )
        }.toPersistentList()
        // A date is completed when every verse is, in progress when only some are
        date.copy(
            status = when {
                // all{} is true for an empty list, so a date with no verses is marked Completed.
                verses.all { it.status == WritingVerseStatus.Completed } -> WritingDateStatus.Completed
                verses.any { it.status == WritingVerseStatus.Completed } -> WritingDateStatus.InProgress
                // Reached only when no verse is Completed, and every verse was just set to
                // Completed or Idle, so this always holds here.
                verses.all { it.status == WritingVerseStatus.Idle } -> WritingDateStatus.Idle
                else -> WritingDateStatus.Idle
            },
            verses = verses
        )
    }
}

@Composable
fun updateDatedVerse(
    modifier: Modifier,
    function: (DatedVerseModel.Month) -> String,
    function1: (LocalDate) -> Int,
    month: DatedVerseModel.Month,
    set: PersistentSet<Int>,
    function2: (YearMonth, Boolean) -> Unit,
    function3: (LocalDate, Boolean) -> Unit
): Unit = DatedVerseMonthHeader(
    modifier,
    function,
    function1,
    month,
    set,
    function2,
    function3
)

fun readString(state: State<*>): String = textValue(state)

fun readLottieComposition(result: LottieCompositionResult): LottieComposition? = unwrapComposition(result)

fun readLottieProgress(state: LottieAnimationState): Float = readProgress(state)

fun readBoolean(state: State<*>): Boolean = isExpanded(state)

fun readBooleanFlag(state: State<*>): Boolean = isExpanded2(state)

fun readList(state: State<*>): List<*> = unwrapList(state)
