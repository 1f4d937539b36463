/*
 * Suspends the caller for three milliseconds through delay.
 */
package lib.bible.aichat.ui.fragment

import kotlinx.coroutines.delay

suspend fun AnswerFragment.waitBeforeInput() = delay(3L)
