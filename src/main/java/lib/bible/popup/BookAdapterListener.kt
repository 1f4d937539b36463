/*
 * Callback receiving the tapped book and its saved progress, if any.
 */
package lib.bible.popup

import lib.bible.data.Book
import lib.bible.data.BookPos

interface BookAdapterListener {
    fun onBookSelected(book: Book, bookPos: BookPos?)
}
