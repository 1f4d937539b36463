/*
 * Lets a paged list mix saved question items with separator markers.
 */
package lib.bible.aichat.data

//历史消息
sealed class PagingQuestionContentItem {
    data class Content(val data: QuestionContentItem) : PagingQuestionContentItem()
    object Separator : PagingQuestionContentItem()
}
