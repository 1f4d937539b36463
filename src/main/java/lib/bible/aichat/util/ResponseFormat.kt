/*
 * Wraps each stream event so the chat code can branch on a string type. The companion builders
 * pair each Status with the fields it uses: message only for error and authorizeError, and data
 * passed through for the rest.
 */
package lib.bible.aichat.util

import lib.bible.aichat.data.ChatGPTResponse

/**
 * One event of a chat stream: its status, the parsed chunk (SUCCESS only) and the error text.
 */
data class ResponseFormat<out T>(
    val status: Status,
    val data: T?,
    val message: String?
) {
    /**
     * The event as ChatViewmodel's stream loops read it: "input" when the request starts,
     * "content" for a chunk, "success" at the done marker, "error" for a failure. A refused key is
     * "unauthorized", which those loops do not retry.
     */
    val type: String
        get() = when (status) {
            // The when covers the enum without an else, so a new Status fails to compile here
            // until it is mapped.
            Status.LOADING -> "input"
            Status.SUCCESS -> "content"
            Status.END -> "success"
            Status.ERROR -> "error"
            Status.UNAUTHORIZED -> "unauthorized"
        }

    /**
     * Text that replaces the shown answer on an "input" event; null when the request starts, so
     * the answer is cleared.
     */
    val input: String?
        get() = message

    companion object {
        /**
         * message stays null, so input is null and the shown answer is cleared.
         */
        fun <T> loading(data: T?): ResponseFormat<T> = ResponseFormat(Status.LOADING, data, null)

        fun <T> success(data: T): ResponseFormat<T> = ResponseFormat(Status.SUCCESS, data, null)

        /**
         * input returns message whatever the status, so for error and authorizeError events it
         * holds the error text.
         */
        fun <T> error(message: String, data: T?): ResponseFormat<T> =
            ResponseFormat(Status.ERROR, data, message)

        fun <T> authorizeError(message: String, data: T?): ResponseFormat<T> =
            ResponseFormat(Status.UNAUTHORIZED, data, message)

        /**
         * Carries no message, like loading, so its input is null too.
         */
        fun <T> end(data: T?): ResponseFormat<T> = ResponseFormat(Status.END, data, null)
    }
}

/**
 * The choices of a streamed chunk; null for events that carry no chunk.
 */
val ResponseFormat<ChatGPTResponse>.choices
    get() = data?.choices
