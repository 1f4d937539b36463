package lib.bible

import lib.bible.data.RecommendContent

private class ItemControllerUpdateEditedContentInternal2 constructor(
    private val controller: ItemController,
    private val list: List<RecommendContent>?,
    private val position: Int
) {
    suspend operator fun invoke() {
        // Edited verses are refreshed before the page at position is reselected.
        controller.mContentSub.updateVerseContent(controller.editedVerseList, list)
        controller.mContentSub.onPageSelected2(position)
    }
}
