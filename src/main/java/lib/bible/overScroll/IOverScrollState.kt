/*
 * Lists the states the bounce decorator moves through and reports on each change.
 */
package lib.bible.overScroll

/** Where an over-scroll gesture is: none, dragging past the top or the bottom, or bouncing back. */
enum class IOverScrollState {
    STATE_IDLE,
    STATE_DRAG_START_SIDE,
    STATE_DRAG_END_SIDE,
    STATE_BOUNCE_BACK
}
