/*
 * Checks that TagsHandler.render strips bg and fg markup from the text and gives each tagged run
 * its own span, including a bare tag that follows one carrying a colour.
 */
package lib.bible.utils

import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import lib.page.core.BaseApplication2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The markup of the delivery texts, as TagsHandler renders it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class TagsHandlerTest {

    @Test
    fun aPlainTagAfterAColouredOneKeepsItsOwnClosingTag() {
        val bg = TagsHandler.render("<bg:#FF0000>a</bg> <bg>b</bg>")
        assertEquals("a b", bg.toString())
        // Two spans, one for "a" and one for "b": the bare tag is closed by its own closing tag.
        assertEquals(2, bg.getSpans(0, bg.length, BackgroundColorSpan::class.java).size)

        val fg = TagsHandler.render("<fg:#FF0000>a</fg> <fg>b</fg>")
        assertEquals("a b", fg.toString())
        assertEquals(2, fg.getSpans(0, fg.length, ForegroundColorSpan::class.java).size)
    }
}
