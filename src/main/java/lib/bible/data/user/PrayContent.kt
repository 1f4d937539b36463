/*
 * Mutable holder: a type code and title with optional content, iamge and BookItem.
 */
package lib.bible.data.user

import lib.bible.data.BookItem

data class PrayContent(
        var type: Int,
        var title: String,
        var content: String?,
        var iamge: String?,
        var item: BookItem?
)
