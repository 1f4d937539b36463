package lib.bible.utils

/**
 * One tag insertion, sorted by pos, then closes before opens, then priority.
 */
internal data class TagEvent(
    val pos: Int,
    val isOpen: Boolean,
    /** 같은 pos에서의 정렬 우선순위(닫힘은 작은 구간 먼저, 열림은 큰 구간 먼저) */
    val priority: Int,
    val text: String
)
