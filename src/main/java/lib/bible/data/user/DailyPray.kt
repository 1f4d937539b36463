/*
 * One dated prayer entry: a group code plus string-keyed prayer texts.
 */
package lib.bible.data.user

import java.util.Hashtable

data class DailyPray(
        var groupCode: Int,
        var date: String,
        var contentMap: Hashtable<String, String>
)
