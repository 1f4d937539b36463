/*
 * Carries one value, isUserClick, as the whole payload of this event type.
 */
package lib.bible.events

data class IconFlagEvent(val isUserClick: Boolean)
