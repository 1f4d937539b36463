/*
 * A cancellation handler that does nothing, for waits that need no cleanup when cancelled.
 */
package lib.bible.aichat.ui.fragment

internal object IgnoreCancellation : (Throwable?) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") cause: Throwable?) {
        // no-op
    }
}
