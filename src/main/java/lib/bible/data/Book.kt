/*
 * A Bible book record read from a cursor by column name; getColumnIndexOrThrow throws
 * IllegalArgumentException when a column is absent. Every extra property is a read-only alias that
 * returns a stored field, so any of these names can be used.
 */
package lib.bible.data

import android.database.Cursor
import java.io.Serializable

/**
 * One row of the books table of a Bible database. order is the book's position (pos) and
 * chapterCount its number of chapters. Serializable so BookItem can write it into a Parcel.
 */
data class Book(
    val id: Int,
    val order: Int,
    val category: String,
    val title: String,
    val abb: String,
    val chapterCount: Int,
    val totalVerse: Int
) : Serializable {

    // Reads the book columns of a verse row or a books row; both name the book id book_id
    constructor(c: Cursor) : this(
        c.getInt(c.getColumnIndexOrThrow("book_id")),
        c.getInt(c.getColumnIndexOrThrow("pos")),
        c.getString(c.getColumnIndexOrThrow("category")) ?: "",
        c.getString(c.getColumnIndexOrThrow("title")) ?: "",
        c.getString(c.getColumnIndexOrThrow("abb")) ?: "",
        c.getInt(c.getColumnIndexOrThrow("total_chapter")),
        c.getInt(c.getColumnIndexOrThrow("total_verse"))
    )

    val name: String get() = title
    @JvmName("titleOf") fun getTitle() = title
    val abbreviation: String get() = abb
    /**
     * iconText and abbreviation both return abb.
     */
    val iconText: String get() = abb
    val bookPos: Int get() = order

    // Progress is counted in chapters
    val totalPages: Int get() = chapterCount
    val contentCount: Int get() = chapterCount

    companion object {
        @JvmStatic
        fun fromCursor(c: Cursor): Book = Book(c)
    }
}
