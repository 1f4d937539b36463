/*
 * Carries one value, isEndOfVerse, as the only data of this event type.
 */
package lib.bible.events

data class QuizFlagEvent(val isEndOfVerse: Boolean)
