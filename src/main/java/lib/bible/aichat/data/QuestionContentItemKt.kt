/*
 * Builds the parcelable item from a stored question row, adding the caller's selection flag and
 * title.
 */
@file:JvmName("QuestionContentItemKt")

package lib.bible.aichat.data

import lib.bible.aichat.room.QuestionContent

fun QuestionContent.toQuestionContentItem(isSelected: Boolean, title: String): QuestionContentItem {
    // Arguments are positional, so reordering constructor parameters would silently swap
    // same-typed values.
    return QuestionContentItem(
        id,
        question,
        content1,
        content2,
        content3,
        relevant_question1,
        relevant_question2,
        relevant_question3,
        book_id,
        chapter,
        verse,
        isSelected,
        title
    )
}
