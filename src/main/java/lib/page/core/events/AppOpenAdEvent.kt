/*
 * Carries one ad status code to subscribers; getStatus and state read the same value, and consume
 * and markHandled set the same flag.
 */
package lib.page.core.events

/**
 * State of the app-open ad: -1 idle, 0 failed, 1 loaded, 2 shown, 3 dismissed, 4 not ready.
 * A subscriber that acts on it marks it handled.
 */
class AppOpenAdEvent(private val status: Int) {
    var isHandled = false
        private set

    fun getStatus(): Int = status

    fun state(): Int = status

    fun consume() {
        isHandled = true
    }

    fun markHandled() = consume()
}
