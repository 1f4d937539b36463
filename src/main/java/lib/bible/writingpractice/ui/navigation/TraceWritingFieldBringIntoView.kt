/*
 * Wraps a BringIntoViewRequester with one fixed Rect so that a single suspend call asks the layout
 * to scroll that region into view.
 */
package lib.bible.writingpractice.ui.navigation

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.geometry.Rect

class TraceWritingFieldBringIntoView (
    private val requester: BringIntoViewRequester
    ,private val rect: Rect
){
    suspend operator fun invoke(){
        requester.bringIntoView(rect = rect)
    }
}
