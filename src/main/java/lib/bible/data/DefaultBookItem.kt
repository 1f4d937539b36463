/*
 * Holds default chapter, verse and title. One specific database name switches the title, and the
 * switch persists.
 */
package lib.bible.data

object DefaultBookItem {
    var defaultVerse = 1;
    var defaultChapter = 1;
    private var title = "창세기"

    fun getDefaultTitle(dbName: String): String {
        if (dbName.contentEquals("bible_720_v20140731193904.db")) {
            title = "마태오복음서"
        }
        return title
    }
}
