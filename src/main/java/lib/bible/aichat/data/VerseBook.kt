package lib.bible.aichat.data

import lib.bible.data.BookItem

/**
 * 历史消息是哪本书以及是否被选中
 */
data class VerseBook(
    var isChecked: Boolean = true,
    var bookItem: BookItem
)
