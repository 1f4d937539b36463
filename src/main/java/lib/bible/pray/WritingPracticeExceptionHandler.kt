/*
 * Coroutine context element whose handler discards every uncaught exception it receives, so
 * failures of coroutines using it are silently dropped.
 */
package lib.bible.pray

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class WritingPracticeExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // 예외는 무시합니다.
    }
}
