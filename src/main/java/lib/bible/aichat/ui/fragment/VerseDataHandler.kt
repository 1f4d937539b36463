/*
 * Accepts a list of BookItem in handle and changes no state.
 */
package lib.bible.aichat.ui.fragment

import lib.bible.data.BookItem

class VerseDataHandler {
    suspend fun handle(
       list: List<BookItem>
    ) {
    }
}
