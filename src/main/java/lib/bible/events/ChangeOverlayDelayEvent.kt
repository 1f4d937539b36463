/*
 * Declares an empty class with no fields, so only its type carries meaning.
 */
package lib.bible.events

class ChangeOverlayDelayEvent
