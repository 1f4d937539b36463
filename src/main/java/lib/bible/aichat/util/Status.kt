/*
 * The states of one chat request, which ResponseFormat.type maps one to one onto event strings.
 */
package lib.bible.aichat.util

/**
 * State of one chat request as the stream reports it: LOADING when the request goes out, SUCCESS
 * for each streamed chunk, END at the done marker, ERROR for a failed request or a bad chunk, and
 * UNAUTHORIZED when the server refuses the key (HTTP 401).
 */
enum class Status {
    LOADING,
    SUCCESS,
    ERROR,
    END,
    UNAUTHORIZED
}
