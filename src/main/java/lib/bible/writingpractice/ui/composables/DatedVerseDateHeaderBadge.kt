/*
 * Draws a small rounded status pill beside a date header, only for today's date and only while its
 * writing status is Idle or InProgress. The class is itself a composable lambda: invoke delegates
 * to composeBadge, which returns early for other days and then picks a style by status.
 */
package lib.bible.writingpractice.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lib.bible.writingpractice.data.ui.DatedVerseModel
import lib.bible.writingpractice.data.ui.WritingDateStatus

class DatedVerseDateHeaderBadge(
    private val date: DatedVerseModel.Date
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        composeBadge()
    }

    @Composable
    private fun composeBadge() {
        // Other days emit nothing at all, so they get no badge and no 12.dp gap in the header.
        if (!date.isToday) return
        
        // Remembered so one shape instance survives recompositions; clip, border and background
        // all share it, so the outline and the fill follow the same corners.
        val globalShape = remember { RoundedCornerShape(30.dp) }
        when(date.status) {
            WritingDateStatus.Idle -> {
                // Modifier order matters: the 12.dp start padding comes before the clip, so it
                // spaces the pill from preceding content, while the later paddings fall inside the
                // white fill as text insets (5.5.dp top versus 4.5.dp bottom).
                Text(
                    "시작전",
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .clip(globalShape)
                        .border(2.dp, Color(0xFF662CFF), globalShape)
                        .background(Color.White)
                        .padding(horizontal = 9.dp)
                        .padding(top = 5.5.dp, bottom = 4.5.dp),
                    style = LocalTextStyle.current.copy(
                        lineHeight = 14.sp,
                        color = Color(0xFF662CFF),
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 12.sp,
                    )
                )
            }
            WritingDateStatus.InProgress -> {
                // A filled pill with white text and no border; the spacing modifiers match Idle so
                // both badges line up the same way.
                Text(
                    "진행중",
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .clip(globalShape)
                        .background(Color(0xFFD53DF6), globalShape)
                        .padding(horizontal = 9.dp)
                        .padding(top = 5.5.dp, bottom = 4.5.dp),
                    style = LocalTextStyle.current.copy(
                        lineHeight = 14.sp,
                        color = Color.White,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 12.sp,
                    )
                )
            }

            WritingDateStatus.Completed -> {
                // No badge once the day is completed
            }
        }
    }
}
