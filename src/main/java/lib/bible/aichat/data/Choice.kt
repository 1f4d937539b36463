/*
 * One response choice, carrying the partial message as a nullable delta.
 */
package lib.bible.aichat.data

data class Choice(
    val delta: Delta? = null
)
