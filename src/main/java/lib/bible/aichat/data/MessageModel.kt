/*
 * Holds one chat message as a role string and its text.
 */
package lib.bible.aichat.data

data class MessageModel(
    var role: String,
    var content: String
)
