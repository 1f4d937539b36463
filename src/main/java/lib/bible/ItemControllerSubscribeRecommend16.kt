/*
 * Suspending call that passes a list, which may be null, unchanged to the controller's
 * updateRecommendList.
 */
package lib.bible

import lib.bible.data.RecommendContent

private class ItemControllerSubscribeRecommend16 constructor(private val controller: ItemController, private val list: List<RecommendContent>?) {
    suspend operator fun invoke() {
        controller.updateRecommendList(list)
    }
}
