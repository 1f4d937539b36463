/*
 * Entries carry no data; their declaration order sets their ordinals, 0 to 2.
 */
package lib.bible.writingpractice.data.ui

/**
 * Writing progress of one day: no verse written, some written, or all written.
 */
enum class WritingDateStatus {
    Idle,
    InProgress,
    Completed,
}
