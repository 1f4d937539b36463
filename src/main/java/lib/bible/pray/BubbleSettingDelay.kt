package lib.bible.pray

import kotlinx.coroutines.delay

/**
 * 말풍선이 보이는 딜레이 5초
 * */
suspend fun bubbleSettingDelay() {
    // Cancellable: if the calling coroutine is cancelled, this throws CancellationException
    // instead of waiting out the 5 seconds.
    delay(5000)
}
