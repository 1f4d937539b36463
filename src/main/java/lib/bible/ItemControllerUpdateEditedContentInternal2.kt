/*
 * Applies the question items to editedVerseList, not verseList, and then calls onPageSelected2
 * with the given position.
 */
package lib.bible

import lib.bible.aichat.data.QuestionContentItem

private class ItemControllerUpdateEditedContentInternal2 constructor(
    private val controller: ItemController,
    private val list: List<QuestionContentItem>?,
    private val position: Int
) {
    suspend operator fun invoke() {
        controller.mContentSub.updateVerseContent(controller.editedVerseList, list)
        controller.mContentSub.onPageSelected2(position)
    }
}
