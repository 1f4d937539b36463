/*
 * Suspending call that runs addBadgeAndReset on the controller's repository.
 */
package lib.bible

private class ItemControllerSubscribeRecommend13 constructor(private val controller: ItemController) {
    suspend operator fun invoke() {
        controller.repository.addBadgeAndReset()
    }
}
