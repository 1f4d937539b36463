/*
 * Callback carrying a close flag and a height value.
 */
package lib.bible.popup

interface BubbleLocationListener {
    fun onBubbleLocationChanged(close: Boolean, height: Int)
}
