/*
 * Groups three alternative key strings as immutable values.
 */
package lib.bible.aichat.data

data class GptSpareKeys(
    val firstSparekey: String,
    val secondSparekey: String,
    val thirdSparekey: String,
)
