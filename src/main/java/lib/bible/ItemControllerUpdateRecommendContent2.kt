/*
 * Pushes a recommendation list into the controller's content view, sets the action bar, then
 * refreshes the navigator and the fragment. With a first item, the action bar gets that item's
 * category name and content index. With an empty list, the current category is read on a
 * background coroutine and only its name is posted back on Main. That launch returns at once, so
 * the navigator and fragment refresh can run before the action bar is set.
 */
package lib.bible

import androidx.lifecycle.lifecycleScope
import com.callalin.libbiblecommon.recommend.database.model.CategoryUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.bible.aichat.data.QuestionContentItem
import lib.bible.data.RecommendContent
import lib.page.core.util.CLog

private class ItemControllerUpdateRecommendContent2 constructor(
    private val contents: MutableList<RecommendContent>?,
    private val controller: ItemController,
    private val groups: List<QuestionContentItem>?
) {
    suspend operator fun invoke() {
        // contents must not be null: the !! throws before any view is updated.
        CLog.d("WTF_JDI","updateRecommendContent: " + contents!!.size)
        // True only when the first item's content index is 1; an empty list or null content gives
        // false.
        val isIntro =
            contents.getOrNull(0)?.content?.contentIndex == 1
        controller.mContentSub.updateRecommendContent(contents, isIntro, false, groups)

        val firstItem: RecommendContent? = contents.getOrNull(0)
        if (firstItem != null) {
            controller.mContentSub
                .updateRecommendActionbar(
                    firstItem.categoryName,
                    firstItem.content!!.contentIndex
                )
        } else {
            controller.mFragment
                .lifecycleScope.launch(Dispatchers.Default) {
                    val currentCategory: CategoryUser? = controller.repository.getCurrentCategory()
                    val categoryName = currentCategory?.category?.categoryName
                    withContext(Dispatchers.Main) {
                        controller.mContentSub
                            .updateRecommendActionbar(categoryName, null, false)
                    }
                }
        }

        controller.mFragment
            .mMainNavigator.refreshNavigatorState()
        controller.mFragment
            .mMainNavigator.refreshNavigatorView()
        controller.mFragment
            .updateContent()
    }
}
