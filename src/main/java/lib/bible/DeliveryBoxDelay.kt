/*
 * Suspends the calling coroutine for 300 milliseconds without blocking its thread.
 */
package lib.bible

import kotlinx.coroutines.delay

private suspend fun deliveryBoxDelay() {
    delay(300)
}
