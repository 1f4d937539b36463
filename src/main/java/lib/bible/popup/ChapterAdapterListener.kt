/*
 * Callback receiving the adapter's current book, which may be null, and the tapped chapter.
 */
package lib.bible.popup

import lib.bible.data.Book

interface ChapterAdapterListener {
    fun onChapterSelected(book: Book?, chapter: Int)
}
