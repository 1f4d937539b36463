/*
 * VerseAdapter reports the verse a user tapped through this callback.
 */
package lib.bible.popup

import lib.bible.data.Book

interface VerseAdapterListener {
    fun onVerseSelected(book: Book?, chapter: Int, verse: Int)
}
