/*
 * Provides the style VerticalScrollbar uses when none is passed, built from ScrollbarStyle's
 * defaults.
 */
package lib.bible.writingpractice.ui.util

object ScrollbarDefaults {
    fun defaultStyle(): ScrollbarStyle = ScrollbarStyle()
}
