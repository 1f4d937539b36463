/*
 * Callbacks a SlideLayout sends to its listeners, in the order they were added, for each drag: one
 * start, any number of changes, then one end.
 */
package lib.page.core.ui.slidetounlock

interface ISlideChangeListener {
    /** The user put a finger on the thumb. */
    fun onSlideStart(slider: SlideLayout)

    /** The thumb moved; [percentage] is its share of the track, 0 to 1. */
    fun onSlideChanged(slider: SlideLayout, percentage: Float)

    /** The user let go; [done] is true when the thumb reached the end of the track. */
    fun onSlideEnd(slider: SlideLayout, done: Boolean)
}
