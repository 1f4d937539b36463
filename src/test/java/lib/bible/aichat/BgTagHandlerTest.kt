/*
 * Checks two parsers in BgTagHandler that read text arriving in pieces. handleAnswerMentResult
 * keeps the current section in a StringBuilder it is handed, and returns a pair of counts that the
 * caller passes back in on the next call. processChar takes one character at a time and returns
 * everything shown so far, with colour tags turned into spans. Each handler keeps state between
 * calls, so the calls must come in stream order.
 */
package lib.bible.aichat

import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import lib.bible.aichat.util.BgTagHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import lib.page.core.BaseApplication2

/** BgTagHandler reads markers and tags that arrive split over chunks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class BgTagHandlerTest {

    @Test
    fun sectionedAnswerKeepsOnlyTheCurrentPart() {
        val handler = BgTagHandler()
        val part = StringBuilder()
        // The pair each call returns is passed into the next call, so the counts carry across
        // chunk boundaries.
        var counts = Pair(0, 0)
        val seen = mutableListOf<String>()
        // The first header is cut inside its title, and the second and third are cut between their
        // two '#' signs.
        for (chunk in listOf("##1) 말", "씀##\n빛이 ", "있으라\n#", "#2) 기도##\n아멘\n", "##3) 질문#", "#\n@첫 질", "문?\n@둘째?")) {
            counts = handler.handleAnswerMentResult(chunk, part, counts.first, counts.second)
            // One trimmed snapshot of the current part per chunk, so seen holds exactly as many
            // entries as there are chunks.
            seen += part.toString().trim()
        }

        // Twelve '#' are three headers; the two '@' are two questions
        assertEquals(Pair(12, 2), counts)
        // A header split over two chunks still opens the next part
        assertEquals(listOf("", "빛이", "", "아멘", "", "첫 질", "둘째?"), seen)
    }

    @Test
    fun colourTagsBecomeSpansAndOtherTextStays() {
        val handler = BgTagHandler()
        var shown: CharSequence = ""
        "a<3 <fg:#E5A4FF>→ 빛</fg> 끝".forEach { shown = handler.processChar(it) }

        assertEquals("a<3 → 빛 끝", shown.toString())
        val spanned = shown as Spanned
        // single() also fails if the closing tag produced a second span or none.
        val span = spanned.getSpans(0, shown.length, ForegroundColorSpan::class.java).single()
        assertEquals(Color.parseColor("#E5A4FF"), span.foregroundColor)
        assertEquals("→ 빛", shown.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString())

        // After finalize the handler starts over: the next text returned holds only the new
        // characters, with nothing carried over from before.
        handler.finalize()
        assertEquals("다음", "다음".map { handler.processChar(it) }.last().toString())
    }
}
