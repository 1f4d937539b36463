/*
 * A partial message piece holding optional text content from one response chunk.
 */
package lib.bible.aichat.data

class Delta(
    val content: String? = ""
)
