/*
 * Holds one verse and its book position for the writing-practice UI, with status starting as Idle.
 */
package lib.bible.writingpractice.data.ui

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Immutable lets Compose treat instances as stable, and Serializable lets kotlinx.serialization
 * encode them.
 */
@Immutable
@Serializable
data class VerseContent(
    val id: Int,
    val bookId: Int,
    val bookTitle: String,
    val chapter: Int,
    val verse: Int,
    val contents: String,
    val bookPos: Int,
    val status: WritingVerseStatus = WritingVerseStatus.Idle,
)
