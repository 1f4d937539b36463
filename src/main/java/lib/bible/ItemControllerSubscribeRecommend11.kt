/*
 * Suspending call that forwards to addBadgeAndReset on the controller's repository.
 */
package lib.bible

private class ItemControllerSubscribeRecommend11 constructor(private val controller: ItemController) {
    suspend operator fun invoke() {
        controller.repository.addBadgeAndReset()
    }
}
