package lib.bible.aichat.data

import lib.bible.aichat.user.QuestionUserContent

/**
 * 历史消息列表active情况
 * data:历史消息内容
 * canContinueQuestion：是否可以继续追问
 */
data class HistoryUserContent(
    var data: QuestionUserContent,
    var isConnected: Boolean,
    var canContinueQuestion: Boolean
)
