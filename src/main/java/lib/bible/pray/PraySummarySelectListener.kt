/*
 * Handles a book and chapter chosen in DialogSelector. It records the view model's verse count
 * with DataManager, logs the choice, then asks the view model to jump to the pray content for that
 * category, chapter and book.
 */
package lib.bible.pray

import java.util.Hashtable
import lib.bible.data.user.DataManager
import lib.bible.popup.DialogSelector
import lib.page.core.util.CLog

class PraySummarySelectListener(
    private val fragment: PraySummaryFragment,
    private val categoryParams: Hashtable<*, *>?,
) : DialogSelector.SelectListener {
    override fun onSelect(book: Int, chapter: Int, verse: Int?) {
        DataManager.recordVerseCount( fragment.viewModel.verseCount )

        CLog.d("DEVTAG", "book " + book + " chapter " + chapter)

        // The code falls back to "152" when the params are null or lack the key. A non-String
        // value throws ClassCastException.
        val categoryCode = categoryParams?.get("category_code") as String? ?: "152"
        fragment.viewModel.jumpPrayContent(categoryCode, chapter, book)
    }
}
