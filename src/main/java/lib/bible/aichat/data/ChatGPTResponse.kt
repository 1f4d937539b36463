/*
 * Response envelope whose choices each hold a delta; every field has a default.
 */
package lib.bible.aichat.data

data class ChatGPTResponse(
    val choices: List<Choice> = ArrayList(),
    val created: Int = 0,
    val id: String? = "",
    val model: String? = "",
    val `object`: String? = ""
)
