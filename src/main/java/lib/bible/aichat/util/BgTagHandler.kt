/*
 * Converts streamed answer text for display along two paths that share no state. For sectioned
 * answers the caller owns the StringBuilder and carries the two counters between chunks;
 * handleAnswerMentResult updates them and overWriteAiAnswerFormatStateFlow publishes the text. For
 * coloured answers the handler keeps the rendered text, the pending tag and the open spans across
 * processChar calls, and finalize resets all three.
 */
package lib.bible.aichat.util

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Reads streamed answer text as it arrives, one chunk or one character at a time, where a marker
 * or a tag may be split across chunks.
 *
 * Sectioned answers: each part opens with a "##title##" header (the title is not shown) and each
 * follow-up question with "@". Only the text of the current part or question is kept.
 *
 * Coloured answers: "<fg:#RRGGBB>…</fg>", "<bg:#RRGGBB>…</bg>" and "<b>…</b>" become spans.
 */
class BgTagHandler {
    /**
     * processChar returns this very builder, not a copy, so a caller that keeps it sees later
     * characters, and finalize empties it in place.
     */
    private val rendered = SpannableStringBuilder()
    private val tag = StringBuilder()
    /** Tags not closed yet: kind ("fg", "bg", "b"), span and where it starts. */
    private val openSpans = ArrayList<Triple<String, Any, Int>>()

    /**
     * Adds one chunk of a sectioned answer to spannableSb, which holds only the current part or
     * question. firstIdxId counts the '#' read so far (four per header) and afterRelevantTagId the
     * '@' questions; both come back updated for the next chunk.
     */
    fun handleAnswerMentResult(
        text: String,
        spannableSb: StringBuilder,
        firstIdxId: Int,
        afterRelevantTagId: Int
    ): Pair<Int, Int> {
        // Example "##Intro##Hi@Why": the first '#' clears, "Intro" is skipped while marks is 2,
        // marks reaches 4, "Hi" is kept, then '@' makes questions 1 and clears, leaving "Why".
        // Because the counters are carried between calls, a header split over chunks resumes where
        // it stopped.
        var marks = firstIdxId
        var questions = afterRelevantTagId
        for (c in text) {
            when {
                c == '#' -> {
                    marks++
                    // The first '#' of a header starts a new part.
                    if (marks % 4 == 1) spannableSb.clear()
                }
                // Inside a header: the title is not shown.
                marks % 4 != 0 -> Unit
                // Reached only outside a header, so an '@' inside a title is dropped with the
                // title.
                c == '@' -> {
                    questions++
                    spannableSb.clear()
                }
                else -> spannableSb.append(c)
            }
        }
        return Pair(marks, questions)
    }

    /**
     * Shows the current part: its text without the blank lines around it.
     */
    suspend fun overWriteAiAnswerFormatStateFlow(spannableSb: StringBuilder, chat: MutableStateFlow<String>) {
        // A StateFlow ignores a value equal to its current one, so a chunk that only adds spaces
        // sends no update.
        chat.emit(spannableSb.toString().trim())
    }

    /**
     * Adds one character of a coloured answer and returns the current part as shown so far. A tag
     * is held back until its '>' arrives; text that turns out to be no tag is shown as it was.
     */
    fun processChar(c: Char): CharSequence {
        // Example "a<3<b>": the pending "<3" is shown as text here, then this '<' starts the new
        // tag.
        if (tag.isNotEmpty() && c == '<') {
            // A second '<' shows the first was no tag.
            appendText(tag.toString())
            tag.clear()
        }
        if (tag.isNotEmpty() || c == '<') {
            tag.append(c)
            if (c == '>') {
                applyTag(tag.toString())
                tag.clear()
            } else if (tag.length > MAX_TAG) {
                // Known tags are short ("<fg:#RRGGBB>" has 12 characters), so a '<' followed by 16
                // characters without '>' is shown as text.
                appendText(tag.toString())
                tag.clear()
            }
        } else {
            appendText(c.toString())
        }
        return rendered
    }

    /**
     * Ends the current part: the next character starts a new, empty one.
     */
    fun finalize() {
        rendered.clear()
        rendered.clearSpans()
        tag.clear()
        // Emptying openSpans keeps a tag left open in one part from styling the next.
        openSpans.clear()
    }

    private fun applyTag(text: String) {
        // Example: "<fg:#00FF00>" opens a foreground span; "</fg>" gives "/fg" and closes the
        // latest open "fg".
        val name = text.removePrefix("<").removeSuffix(">")
        val span: Any? = when {
            name == "b" -> StyleSpan(Typeface.BOLD)
            name.startsWith("fg:") -> color(name.substring(3))?.let { ForegroundColorSpan(it) }
            name.startsWith("bg:") -> color(name.substring(3))?.let { BackgroundColorSpan(it) }
            name.startsWith("/") -> {
                val kind = name.substring(1)
                // indexOfLast closes the innermost open tag of that kind, and its span keeps the
                // range appendText last set. A closing tag with none open is shown as text.
                openSpans.indexOfLast { it.first == kind }.takeIf { it >= 0 }?.let { openSpans.removeAt(it) }
                    ?: appendText(text)
                return
            }
            else -> null
        }
        // Unknown names such as "i", and colours that parseColor rejects, end up here and are
        // shown literally.
        if (span == null) {
            appendText(text)
            return
        }
        // The kind is the text before ':', so "</fg>" matches it. The span starts at the current
        // end and is attached when the next text arrives.
        openSpans.add(Triple(name.substringBefore(':'), span, rendered.length))
    }

    private fun appendText(text: String) {
        rendered.append(text)
        // Open spans grow over the new text.
        for ((_, span, start) in openSpans) {
            // setSpan on an already attached span moves it, so each append stretches every open
            // span to the new end; EXCLUSIVE_EXCLUSIVE alone would not let it grow.
            rendered.setSpan(span, start, rendered.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun color(value: String): Int? =
        try {
            Color.parseColor(value)
        } catch (e: IllegalArgumentException) {
            null
        }

    companion object {
        private const val MAX_TAG = 16
    }
}
