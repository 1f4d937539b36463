package lib.bible.writingpractice.ui.composables

import androidx.compose.runtime.State
import androidx.compose.ui.draw.DropShadowScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import lib.bible.writingpractice.data.ui.DatedVerseModel
import lib.bible.writingpractice.data.ui.VerseContent
import lib.bible.writingpractice.data.ui.WritingDateStatus
import lib.bible.writingpractice.data.ui.WritingVerseStatus
import lib.page.core.util.EventLogger

private fun onDateOpenClick(
    verseContent: VerseContent,
    date: DatedVerseModel.Date,
    verseIndex: Int,
    onClick: (VerseContent, LocalDate) -> (Unit),
) {
    // A completed verse logs the end event instead. Either way, the callback runs after logging.
    if (verseContent.status == WritingVerseStatus.Completed) {
        // The yymmdd value is a six-digit date string with a two-digit year.
        EventLogger.sendEventLog(
            "writedate_click_end_today", bundleOf(
                "yymmdd" to date.date.format(DateTimeFormatter.ofPattern("yyMMdd")),
                "item_index" to verseIndex,
            )
        )
    } else {
        EventLogger.sendEventLog(
            "writedate_click_today", bundleOf(
                "yymmdd" to date.date.format(DateTimeFormatter.ofPattern("yyMMdd")),
                "item_index" to verseIndex,
            )
        )
    }
    onClick(verseContent, date.date)
}

private fun onWriteTodayClick(
    verseContent: VerseContent?,
    date: DatedVerseModel.Date,
    onClick: (VerseContent, LocalDate) -> (Unit),
) {
    // A null verse or a completed date returns with no log and no callback.
    if (verseContent == null || date.status == WritingDateStatus.Completed) {
        return
    } else {
        EventLogger.sendEventLog(
            "writedate_click_write_today", bundleOf(
                "yymmdd" to date.date.format(DateTimeFormatter.ofPattern("yyMMdd")),
            )
        )
    }
    onClick(verseContent, date.date)
}

private fun isExpanded(
    isExpanded: State<Boolean>,
): Boolean {
    return isExpanded.value
}

private fun onExpandToggleClick(
    date: DatedVerseModel.Date,
    onToggle: (LocalDate, Boolean) -> Unit,
    isExpanded: State<Boolean>,
) {
    if (!isExpanded(isExpanded)) {
        EventLogger.sendEventLog(
            "writedate_click_expand_today", bundleOf(
                "yymmdd" to date.date.format(DateTimeFormatter.ofPattern("yyMMdd")),
            )
        )
    } else {
        EventLogger.sendEventLog(
            "writedate_click_collapse_today", bundleOf(
                "yymmdd" to date.date.format(DateTimeFormatter.ofPattern("yyMMdd")),
            )
        )
    }
    // Passes the negated current value, so the logged event names the new state: expand when
    // collapsed, collapse when expanded.
    onToggle(date.date, !isExpanded(isExpanded))
}

// Drop shadow settings for the dated verse card.
private fun DropShadowScope.datedVerseShadow() {
    alpha = 0.8f
    // The radius is converted to pixels with the current density.
    radius = 20.dp.toPx()
    spread = 0f
    offset = Offset(0f, 0f)
    color = Color(0xFFDADBEA)
}

// Draws the card border, coloured by the date's writing status.
private fun DrawScope.drawStatusBorder(date: DatedVerseModel.Date) {
    val strokeWidth = 2.dp.toPx()
    val halfStroke = strokeWidth / 2f
    val cornerRadius = 16.dp.toPx()

    // Both gradients run horizontally across the full width, so the colours shift from left to
    // right edge.
    val borderBrush = when (date.status) {
        WritingDateStatus.Completed -> SolidColor(Color(0xFF6855B1))
        WritingDateStatus.Idle -> Brush.linearGradient(
            colors = listOf(
                Color(0xFF662CFF),
                Color(0xFF1AABFF),
            ),
            start = Offset(0f, 0f),
            end = Offset(
                x = size.width,
                y = 0f
            )
        )

        WritingDateStatus.InProgress -> Brush.linearGradient(
            colors = listOf(
                Color(0xFFCA0CF4),
                Color(0xFF7658F0),
            ),
            start = Offset(0f, 0f),
            end = Offset(
                x = size.width,
                y = 0f
            )
        )
    }

    // A stroke is centred on its path, so the rectangle is inset by half the stroke and shrunk by
    // the full width to keep the border inside the bounds. At 2dp and density 3, that is a 6px
    // stroke with a 3px inset.
    drawRoundRect(
        brush = borderBrush,
        topLeft = Offset(
            halfStroke,
            halfStroke
        ),
        size = Size(
            size.width - strokeWidth,
            size.height - strokeWidth
        ),
        cornerRadius = CornerRadius(
            cornerRadius,
            cornerRadius
        ),
        style = Stroke(
            width = strokeWidth,
        ),
    )
}
