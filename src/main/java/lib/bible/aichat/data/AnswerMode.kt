package lib.bible.aichat.data

/**
 * Each constant names one answer mode; declaration order fixes ordinals.
 */
enum class AnswerMode() {
    CHAT,
    LOCAL,
    HISTORY,
    VERSE,
    VERSE_QUESTION,
    NONE,
    AI_DELIVERY,
    AI_DELIVERY_HISTORY,
    // A verse question asked from the suggested wording (after the others, so no ordinal moves)
    RECOMMEND
}
