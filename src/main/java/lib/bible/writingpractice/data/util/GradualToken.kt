package lib.bible.writingpractice.data.util

/**
 * One verse token of a gradual title, e.g. "3-4" or "18,3~4"; parseVerseRange reads it.
 */
typealias GradualToken = String
