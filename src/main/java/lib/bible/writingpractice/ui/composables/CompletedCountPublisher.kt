/*
 * Sets the produced state's value to the given count, which notifies anything reading that state.
 */
package lib.bible.writingpractice.ui.composables

import androidx.compose.runtime.ProduceStateScope

internal fun ProduceStateScope<Int>.publishCount(count: Int) {
    value = count
}
