/*
 * Writes the given title, which may be null, to the error log when invoked.
 */
package lib.bible

import lib.page.core.util.CLog

private class ItemControllerGetRecommendItems2211 constructor(private val title: String?) {
    suspend operator fun invoke() {
        CLog.e("WTF_JDI", "title : " + title)
    }
}
