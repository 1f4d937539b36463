/*
 * Converts a string with inline markup into a SpannableStringBuilder. It copies the string into
 * one shared builder, then runs one pass per tag kind in a fixed order. Each pass finds the first
 * opening tag and sets a span from it through its closing tag. It then deletes both tags from the
 * builder and re-reads the builder into text, so later index searches match the shortened buffer.
 * Because spans are EXCLUSIVE_EXCLUSIVE, deleting the tag characters shrinks each span to just the
 * enclosed text. All state lives in the object's fields, so one render must finish before another
 * begins.
 */
package lib.bible.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

import lib.bible.ThemeManager

// Turns inline markup tags (<b>, <i>, <u>, <d>, <bg>, <bg:#RRGGBB>, <fg>, <fg:#RRGGBB>, <fg:sc>, <fs:x.x>) into spans.
object TagsHandler {
    /**
     * Plain-string mirror of output; every replace step reassigns it so that indexOf positions
     * equal builder positions.
     */
    private var text = ""
    private var source = ""
    /**
     * Colour for plain <bg>, set from ThemeManager.primaryColor on each render.
     */
    private var bgColor = 0
    /**
     * Colour for plain <fg>, set from ThemeManager.getStatusBarColor() on each render; <fg:sc>
     * uses a local colour instead.
     */
    private var fgColor = 0
    /**
     * The single builder returned by every render; resetState clears it, so a later render
     * replaces contents a caller may still hold.
     */
    private val output = SpannableStringBuilder()
    private var bold = false
    private var rightQuiz = false

    /**
     * Same as render(src, false, false), so no forced bold.
     */
    fun render(src: String): SpannableStringBuilder {
        return this.renderBold(src, false)
    }

    fun renderBold(src: String, isBold: Boolean): SpannableStringBuilder {
        return this.render(src, isBold, false)
    }

    /**
     * resetState runs first because it clears the builder and sets bold to false; the flags are
     * stored afterwards so a passed true survives.
     */
    fun render(src: String, isBold: Boolean, isRightQuiz: Boolean): SpannableStringBuilder {
        this.resetState()
        this.source = src
        this.bold = isBold
        this.rightQuiz = isRightQuiz
        this.applyAllTags()
        return this.output
    }

    /**
     * Uses none of the shared state and sets no spans; it removes every run from '<' to the next
     * '>', so unknown tags and any bracketed text are removed too.
     */
    fun stripTags(src: String): String {
        val stripper = Regex("(<[^>]+>)")
        return stripper.replace(src, "")
    }

    private fun applyAllTags() {
        // text and output start as identical copies; each pass below only sees the tags left by
        // earlier passes.
        text = source
        output.append(text)
        this.applyBoldTags()
        this.applyBgTags()
        this.applyBgColorTags()
        this.applyFgTags()
        this.applyFgColorTags()
        this.applyUnderlineTags()
        this.applyFontSizeTags()
        this.applyItalicTags()
        this.applyStrikeTags()
    }

    private fun resetState() {
        bgColor = ThemeManager.primaryColor
        fgColor = ThemeManager.getStatusBarColor()
        output.clear()
        bold = false
    }

    private fun applyBoldTags() {
        var open = 0
        // remaining is taken from the text before replacement, after the first closing tag; if it
        // holds no further <b> the method returns, so the wrap below is reached only when a search
        // finds no <b> left.
        while (open >= 0) {
            open = text.indexOf("<b>", 0)
            if (open >= 0) {
                val close = text.indexOf("</b>",0) + 4
                val remaining = text.substring(close, text.length)
                this.replaceBoldTag()
                if (remaining.indexOf("<b>",0) < 0) {
                    return
                }
            }
        }

        // Without any <b> tags, a bold request wraps the whole text in one.
        if (bold) {
            // Example: text "ab" becomes "<b>ab</b>", replacing the whole builder; replaceBoldTag
            // finds open 0 and close 5, spans 0..9, and the two deletions leave "ab" with the span
            // shrunk to 0..2.
            val wrapped = "<b>$text</b>"
            output.replace(0, text.length, wrapped)
            text = wrapped
            this.replaceBoldTag()
        }
    }

    private fun replaceBoldTag() {
        // Pairs the first <b> with the first </b>; if the closing tag comes first or is absent
        // (close is -1), only the opening tag is deleted and no span is set.
        val open = text.indexOf("<b>")
        val close = text.indexOf("</b>")

        if (open < close) {
            output.setSpan(StyleSpan(android.graphics.Typeface.BOLD), open, close + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Deleting the 3-character opening tag moves the closing tag back by 3, hence close -
            // 3 to close + 1 for the 4-character </b>.
            output.replace(open, open + 3, "").replace(close - 3, close + 1, "")
        } else {
            output.replace(open, open + 3, "")
        }

        // Resync with the builder so the next search runs on the shortened content.
        text = output.toString()
    }

    private fun applyBgTags() {
        var open = 0
        while (open >= 0) {
            open = text.indexOf("<bg>",0)
            if (open >= 0) {
                val close = text.indexOf("</bg>",0) + 5
                val remaining = text.substring(close, text.length)
                this.replaceBgTag()
                if (remaining.indexOf("<bg>",0) < 0) {
                    break
                }
            }
        }
    }

    private fun replaceBgTag() {
        val open = text.indexOf("<bg>")
        // Searching from open skips a </bg> that closes an earlier <bg:...>, which this pass
        // leaves for applyBgColorTags.
        val close = text.indexOf("</bg>", open)

        if (open < close) {
            this.bgColor = ThemeManager.primaryColor
            output.setSpan(BackgroundColorSpan(bgColor), open, close + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            output.replace(open, open + 4, "").replace(close - 4, close + 1, "")
        } else {
            output.replace(open, open + 4, "")
        }

        text = output.toString()
    }

    private fun applyBgColorTags() {
        var open = 0
        while (open >= 0) {
            open = text.indexOf("<bg:", 0)
            if (open >= 0) {
                val close = text.indexOf("</bg>", 0) + 5
                val remaining = text.substring(close, text.length)
                this.replaceBgColorTag()
                if (remaining.indexOf("<bg:", 0) < 0) {
                    break
                }
            }
        }
    }

    private fun replaceBgColorTag() {
        val open = text.indexOf("<bg:")
        val close = text.indexOf("</bg>")

        if (open < close) {
            // The tag is taken to be exactly <bg:#RRGGBB>, 12 characters; characters 4 to 10 give
            // the 7-character colour, and Color.parseColor throws IllegalArgumentException if they
            // are not a valid colour.
            val bgColorString = text.substring(open + 4, open + 11)
            val bgColor = Color.parseColor(bgColorString)
            output.setSpan(BackgroundColorSpan(bgColor), open, close + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Example: in "<bg:#RRGGBB>hi</bg>" open is 0 and close 14; once the 12-character
            // opening tag is gone, </bg> sits at 2..7, which is close - 12 to close - 7.
            output.replace(open, open + 12, "").replace(close - 12, close - 7, "")
        } else {
            output.replace(open, open + 12, "")
        }
        text = output.toString()
    }

    private fun applyFgTags() {
        var open = 0
        while (open >= 0) {
            open = text.indexOf("<fg>", 0)
            if (open >= 0) {
                val close = text.indexOf("</fg>", 0) + 5
                val remaining = text.substring(close, text.length)
                this.replaceFgTag()
                if (remaining.indexOf("<fg>", 0) < 0) {
                    break
                }
            }
        }
    }

    private fun replaceFgTag() {
        val open = text.indexOf("<fg>")
        // As with <bg>, searching from open avoids pairing with a </fg> that closes an earlier
        // <fg:...>, left for applyFgColorTags.
        val close = text.indexOf("</fg>", open)

        if (open < close) {

            output.setSpan(ForegroundColorSpan(fgColor), open, close + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            output.replace(open, open + 4, "").replace(close - 4, close + 1, "")
        } else {
            output.replace(open, open + 4, "")
        }

        text = output.toString()
    }

    private fun applyFgColorTags() {
        var open = 0
        while (open >= 0) {
            open = text.indexOf("<fg:", 0)
            if (open >= 0) {
                val close = text.indexOf("</fg>", 0) + 5
                val remaining = text.substring(close, text.length)
                this.replaceFgColorTag()
                if (remaining.indexOf("<fg:", 0) < 0) {
                    break
                }
            }
        }
    }

    private fun replaceFgColorTag() {
        val open = text.indexOf("<fg:")
        val close = text.indexOf("</fg>")
        // Eleven characters hold the whole 7-character <fg:sc> form, which is all isSystemColor
        // needs to test.
        val colorTag = text.substring(open, open + 11)
        // This local fgColor hides the field, so <fg:sc> gets primaryColor while plain <fg> keeps
        // the status bar colour.
        var fgColor = 0x000000
        // "<fg:sc>" is 7 characters long, "<fg:#RRGGBB>" is 12.
        var colorByteCount = 7
        if (isSystemColor(colorTag)) {
            fgColor = ThemeManager.primaryColor
        } else {
            val fgColorString = text.substring(open + 4, open + 11)

            fgColor = Color.parseColor(fgColorString)
            colorByteCount += 5
        }

        if (open < close) {
            output.setSpan(ForegroundColorSpan(fgColor), open, close + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Example with <fg:sc>: in "<fg:sc>hi</fg>" open is 0, close 9 and the count 7; after
            // the opening tag goes, </fg> is at 2..7, that is close - 7 to close + 5 - 7.
            output.replace(open, open + colorByteCount, "").replace(close - colorByteCount,  close + 5 - colorByteCount, "")
        } else {
            output.replace(open, open + colorByteCount, "")
        }
        text = output.toString()
    }

    private fun isSystemColor(colorTag: String): Boolean {
        return colorTag.indexOf("<fg:sc>", 0) >= 0
    }

    private fun applyItalicTags() {
        var open = 0
        while (open >= 0) {
            open = text.indexOf("<i>", 0)
            if (open >= 0) {
                val closeI = text.indexOf("</i>", 0) + 4
                val remaining = text.substring(closeI, text.length)
                this.replaceItalicTag()
                if (remaining.indexOf("<i>", 0) < 0) {
                    break
                }
            }
        }
    }

    private fun replaceItalicTag() {
        val openI = text.indexOf("<i>")
        val closeI = text.indexOf("</i>")
        // Same pairing as bold: first <i> with first </i>; the 3-character opening tag is removed
        // first, so the closing tag moves back by 3.
        if (openI < closeI) {
            output.setSpan(StyleSpan(android.graphics.Typeface.ITALIC), openI, closeI + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            output.replace(openI, openI + 3, "").replace(closeI - 3, closeI + 1, "")
        } else {
            output.replace(openI, openI + 3, "")
        }
        text = output.toString()
    }

    private fun applyStrikeTags() {
        var open = 0
        while (open >= 0) {
            open = text.indexOf("<d>", 0)
            if (open >= 0) {
                val close = text.indexOf("</d>", 0) + 4
                val remaining = text.substring(close, text.length)
                this.replaceStrikeTag()
                if (remaining.indexOf("<d>", 0) < 0) {
                    break
                }
            }
        }
    }

    private fun replaceStrikeTag() {
        val open = text.indexOf("<d>")
        val close = text.indexOf("</d>")

        if (open < close) {
            // <d> marks strikethrough; tag lengths and index shifts are the same as in the bold
            // case.
            output.setSpan(StrikethroughSpan(), open, close + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            output.replace(open, open + 3, "").replace(close - 3, close + 1, "")
        } else {
            output.replace(open, open + 3, "")
        }

        text = output.toString()
    }

    /**
     * Same loop shape as applyBoldTags but with no whole-text fallback; break only ends this pass.
     */
    private fun applyUnderlineTags() {
        var open = 0
        while (open >= 0) {
            open = text.indexOf("<u>", 0)
            if (open >= 0) {
                val close = text.indexOf("</u>", 0) + 4
                val remaining = text.substring(close, text.length)
                this.replaceUnderlineTag()
                if (remaining.indexOf("<u>",0) < 0) {
                    break
                }
            }
        }
    }

    private fun replaceUnderlineTag() {
        val open = text.indexOf("<u>")
        val close = text.indexOf("</u>")

        if (open < close) {
            output.setSpan(UnderlineSpan(), open, close + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            output.replace(open, open + 3, "").replace(close - 3, close + 1, "")
        } else {
            output.replace(open, open + 3, "")
        }

        text = output.toString()
    }

    private fun applyFontSizeTags() {
        var open = 0
        while (open >= 0) {
            open = text.indexOf("<fs:", 0)
            if (open >= 0) {
                val close = text.indexOf("</fs>", 0) + 5
                val remaining = text.substring(close, text.length)
                this.replaceFontSizeTag()
                if (remaining.indexOf("<fs:", 0) < 0) {
                    break
                }
            }
        }
    }

    private fun replaceFontSizeTag() {
        val open = text.indexOf("<fs:")
        val close = text.indexOf("</fs>")

        if (open < close) {
            // The tag is taken to be <fs:x.x>, 8 characters; the 3 characters after "<fs:" must
            // parse as a Float or toFloat throws NumberFormatException, and RelativeSizeSpan
            // scales the text by it, so 1.5 gives one and a half times the size.
            val sizeString = text.substring(open + 4, open + 7).toFloat()
            output.setSpan(RelativeSizeSpan(sizeString), open, close + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Example: in "<fs:1.5>hi</fs>" open is 0 and close 10; after the 8-character opening
            // tag goes, </fs> is at 2..7, which is close - 8 to close - 3.
            output.replace(open, open + 8, "").replace(close - 8, close - 3, "")
        } else {
            output.replace(open, open + 8, "")
        }
        text = output.toString()
    }
}
