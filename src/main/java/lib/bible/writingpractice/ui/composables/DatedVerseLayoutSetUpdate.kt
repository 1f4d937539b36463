/*
 * Each call builds a RawConstraintSet from a clone of the scope's container object. Until both set
 * states hold a value, it stores the set in them; after that, it sends each new set on the
 * channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lib.bible.writingpractice.ui.composables

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class DatedVerseLayoutSetUpdate(
    private val constraintScope: ConstraintLayoutScope,
    private val firstSet: MutableState<RawConstraintSet?>,
    private val secondSet: MutableState<RawConstraintSet?>,
    private val setChannel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val newSet = RawConstraintSet(constraintScope.containerObject.clone())
        if (firstSet.value != null && secondSet.value != null) {
            // trySend never suspends, and its result is not checked here.
            setChannel.trySend(newSet)
        } else {
            firstSet.value = newSet
            // Both states now hold the same instance. This branch also runs when only one of the
            // two states is null.
            secondSet.value = firstSet.value
        }
    }
}
