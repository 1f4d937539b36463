/*
 * Callback for reporting a chosen quiz book and its optional position.
 */
package lib.bible.popup

import lib.bible.data.Book
import lib.bible.data.BookPos

interface QuizBookAdapterListener {
    fun onBookSelected(book: Book, bookPos: BookPos?)
}
