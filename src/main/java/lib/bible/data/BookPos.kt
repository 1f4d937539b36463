/*
 * Maps a book_progress row to a value object and turns a book title into its English key.
 * fromCursor reads all seven columns by name, and title is the only one read as nullable. The four
 * extra lookups are aliases of keyOf.
 */
package lib.bible.data

import android.database.Cursor
import lib.bible.old.commonbible.model.BCBibleTitleUtil

/**
 * Reading progress of one book, as a row of the book_progress table. bookOrder is the book's
 * position (book_pos), book its id, and progress the chapter reached.
 */
data class BookPos(
    val bookOrder: Int,
    val book: Int,
    val title: String?,
    val contentId: Int,
    val chapter: Int,
    val verse: Int,
    val progress: Int
) {
    /**
     * An alias of title; null when the row has no title.
     */
    val bookName: String? get() = title

    companion object {
        /**
         * getColumnIndexOrThrow throws IllegalArgumentException when the query did not select one
         * of these columns, so the cursor must carry all seven.
         */
        @JvmStatic
        fun fromCursor(c: Cursor) = BookPos(
            c.getInt(c.getColumnIndexOrThrow("book_pos")),
            c.getInt(c.getColumnIndexOrThrow("book_id")),
            c.getString(c.getColumnIndexOrThrow("title")),
            c.getInt(c.getColumnIndexOrThrow("content_id")),
            c.getInt(c.getColumnIndexOrThrow("chapter")),
            c.getInt(c.getColumnIndexOrThrow("verse")),
            c.getInt(c.getColumnIndexOrThrow("progress"))
        )

        /**
         * The English key of a book title in either language, e.g. "창세기" or "Genesis" gives
         * "Genesis"; null for a title BibleTitleUtil does not know.
         */
        @JvmStatic
        fun keyOf(bookName: String?): String? = bookName?.let { BCBibleTitleUtil.normalizeTitle(it) }

        /**
         * getBookKey, getHeaderKey, toEnglishName and toEnglishTitle all return the same key as
         * keyOf, or null for a null name.
         */
        @JvmStatic fun getBookKey(bookName: String?) = keyOf(bookName)
        @JvmStatic fun getHeaderKey(bookName: String?) = keyOf(bookName)
        @JvmStatic fun toEnglishName(bookName: String?) = keyOf(bookName)
        @JvmStatic fun toEnglishTitle(bookName: String?) = keyOf(bookName)
    }
}
