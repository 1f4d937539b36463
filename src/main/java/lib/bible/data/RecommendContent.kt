/*
 * Groups recommended content, its optional category name and a linked book item.
 */
package lib.bible.data

import com.callalin.libbiblecommon.recommend.database.model.Content

data class RecommendContent(
    val categoryName: String?,
    val content: Content,
    var bookItem: BookItem
)
