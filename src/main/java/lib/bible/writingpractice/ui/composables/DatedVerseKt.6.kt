package lib.bible.writingpractice.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import kotlin.math.max
import lib.bible.writingpractice.data.ui.DatedVerseModel
import lib.bible.writingpractice.data.ui.VerseContent
import lib.bible.writingpractice.data.ui.WritingDateStatus

@Composable
fun DatedVerseDateHeader(
  modifier: Modifier = Modifier,
  datedVerseModel: DatedVerseModel.Date,
  isExpanded: (DatedVerseModel.Date) -> Boolean,
  onExpandClick: (DatedVerseModel.Date, Boolean) -> Unit,
  onVerseClick: (DatedVerseModel.Date, VerseContent) -> Unit
) {
  // SubcomposeLayout lets the badge be measured before the content is composed, so the badge
  // height can decide how far the content is shifted and how much height the content gives up.
  SubcomposeLayout(modifier = modifier.padding(horizontal = 20.dp),
    measurePolicy = { constraints ->
      val itemConstraints = constraints.copy(minWidth = 0, minHeight = 0)
      val badgePlaceables = subcompose("badge") {
        val color = when (datedVerseModel.status) {
          WritingDateStatus.InProgress -> MaterialTheme.colorScheme.tertiary
          WritingDateStatus.Idle -> MaterialTheme.colorScheme.outline
          WritingDateStatus.Completed -> MaterialTheme.colorScheme.primary
        }
        Spacer(
          Modifier
            .size(8.dp)
            .background(color, shape = CircleShape)
        )
      }.map { it.measure(itemConstraints) }
      val maxBadgeWidth = badgePlaceables.maxOfOrNull { it.width } ?: 0
      val maxBadgeHeight = badgePlaceables.maxOfOrNull { it.height } ?: 0

      val offset = maxBadgeHeight / 2
      val contentPlaceables = subcompose("content") {
        // The header click passes the negated current state, so onExpandClick receives the
        // requested new state rather than the present one.
        val expanded = isExpanded(datedVerseModel)
        Column(
          modifier = Modifier
            .fillMaxWidth()
            .clickable { onExpandClick(datedVerseModel, !expanded) }
        ) {
          Text(text = datedVerseModel.title, style = MaterialTheme.typography.titleMedium)
          if (expanded) {
            // An empty verse list shows only the title, even when expanded.
            datedVerseModel.verses.forEach { verse ->
              Text(
                text = verse.verse,
                modifier = Modifier.clickable { onVerseClick(datedVerseModel, verse) }
              )
            }
          }
        }
      }.map { it.measure(constraints.offset(vertical = -offset)) }
      val maxContentWidth = contentPlaceables.maxOfOrNull { it.width } ?: 0
      val maxContentHeight = contentPlaceables.maxOfOrNull { it.height } ?: 0
      val maxWidth = max(maxContentWidth, maxBadgeWidth)
      // Content is centered and pushed down by half the badge height; the badge is drawn on top at the corner.
      layout(
        maxWidth, max(maxContentHeight + offset, maxBadgeHeight)
      ) {
        contentPlaceables.forEach {
          // Example: maxWidth 300 px and content 280 px give x = 10; a 16 px badge gives y = 8.
          // The content was measured against constraints reduced by that offset, so it still fits.
          it.placeRelative((maxWidth - maxContentWidth) / 2, offset)
        }
        badgePlaceables.forEach {
          it.placeRelative(0, 0)
        }
      }
    })
}
