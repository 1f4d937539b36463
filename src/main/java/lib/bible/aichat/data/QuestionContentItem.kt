/*
 * Parcelable form of one saved question: three content parts, three related questions, and an
 * optional book, chapter and verse.
 */
package lib.bible.aichat.data

import android.os.Parcelable

import androidx.room.Ignore

import kotlinx.parcelize.Parcelize

@Parcelize
data class QuestionContentItem @JvmOverloads constructor(
    val id: Int,
    val question: String?,
    val content1: String?,
    val content2: String?,
    val content3: String?,
    val relevant_question1: String?,
    val relevant_question2: String?,
    val relevant_question3: String?,
    val book_id: Int?,
    val chapter: Int?,
    val verse: Int?,
    @Ignore
    val isSelected: Boolean = false,
    @Ignore
    val title: String = ""
) : Parcelable
