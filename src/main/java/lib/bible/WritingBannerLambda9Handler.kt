/*
 * Registers under the given exception handler key and discards every uncaught exception it
 * receives, so nothing is rethrown or reported.
 */
package lib.bible

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class WritingBannerLambda9Handler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) = Unit
}
