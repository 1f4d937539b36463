/*
 * Scrolls the screen back to the top, then gives focus to the linked field; it must be invoked
 * from a coroutine.
 */
package lib.bible.writingpractice.ui.navigation

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.focus.FocusRequester

class TraceWritingScreenScrollAndFocus (
    private val state: ScrollState
    ,private val requester: FocusRequester
){
    suspend operator fun invoke(){
        state.scrollTo(0)
        requester.requestFocus()
    }
}
