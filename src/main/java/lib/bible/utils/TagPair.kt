/*
 * Holds the opening tags, emitted in order, and the closing tags, emitted in reverse, for one
 * span.
 */
package lib.bible.utils

internal data class TagPair(
    val opens: List<String>,
    val closes: List<String>
)
