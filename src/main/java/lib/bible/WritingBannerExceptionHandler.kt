/*
 * Coroutine context element that silently drops every uncaught exception from coroutines launched
 * with it.
 */
package lib.bible

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Callers pass the CoroutineExceptionHandler key so coroutines recognise it.
 */
class WritingBannerExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    // no-op: ignore any exceptions
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}
