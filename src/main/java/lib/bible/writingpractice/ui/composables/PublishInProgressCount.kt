/*
 * Sets the produceState scope's value, so readers of that State see this count.
 */
package lib.bible.writingpractice.ui.composables

import androidx.compose.runtime.ProduceStateScope

private suspend inline fun ProduceStateScope<Int>.publishInProgressCount(count: Int) {
  value = count
}
