/*
 * Merges the question items into the controller's verseList content, then has the fragment update
 * its content.
 */
package lib.bible

import lib.bible.aichat.data.QuestionContentItem

private class ItemControllerUpdateContentInternal2 constructor(private val controller: ItemController, private val list: List<QuestionContentItem>?) {
    suspend operator fun invoke() {
        controller.mContentSub.updateVerseContent(controller.verseList, list)
        controller.mFragment.updateContent()
    }
}
