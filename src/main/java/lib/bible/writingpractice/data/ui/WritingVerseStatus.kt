/*
 * kotlinx.serialization encodes an enum by its entry name, so renaming an entry changes the
 * encoded form.
 */
package lib.bible.writingpractice.data.ui

import kotlinx.serialization.Serializable

/**
 * Writing state of one verse; serializable because it travels inside VerseContent on nav routes.
 */
@Serializable
enum class WritingVerseStatus {
    Idle,
    Completed,
}
