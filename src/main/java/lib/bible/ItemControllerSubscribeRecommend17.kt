/*
 * Suspending call that passes a list, which may be null, unchanged to updateRecommendList on the
 * controller.
 */
package lib.bible

import lib.bible.data.RecommendContent

private class ItemControllerSubscribeRecommend17 constructor(private val controller: ItemController, private val list: List<RecommendContent>?) {
    suspend operator fun invoke() {
        controller.updateRecommendList(list)
    }
}
