/*
 * Builds a stateless confirmation layout for leaving the writing screen. It shows a bold question,
 * a grey note that text being written will not be saved, and an image. Below them are a filled
 * purple button that calls onLeave and a red text link that calls onContinue. The caller decides
 * what each choice does, because both are passed in as callbacks.
 */
package lib.bible.writingpractice.ui.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lib.bible.R

@Composable
fun BackWriteVerseScreen(
    onLeave: () -> Unit,
    onContinue: () -> Unit
) {
    // The column fills the width but not the height, so the vertical Center arrangement only has
    // an effect if the parent gives the column extra height.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Together with the 24dp spacer at the end, this spacer pads the top and bottom of the
        // dialog content.
        Spacer(Modifier.height(30.dp))
        Text(
            text = "나가시겠어요?",
            color = Color(0xFF222222),
            fontSize = 22.sp,
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
        )

        Spacer(Modifier.height(16.dp))

        Text(
            text = "작성 중인 내용은 저장되지 않아요",
            color = Color(0xFF959AA6),
            fontSize = 18.sp,
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Normal
        )

        Spacer(Modifier.height(22.dp))

        // The content description is null, so accessibility services treat the image as decoration
        // and skip it.
        Image(
            painter = painterResource(R.drawable.ic_crying_angle),
            contentDescription = null,
        )
        // The horizontal padding sits outside the background, which insets the pill 20dp from each
        // edge. The vertical padding sits inside the background, which sets the pill's height
        // around the text.
        Text(
            text = "나가기",
            color = Color(0xFFffffff),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = (-0.02).sp,
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 20.dp)
                .background(Color(0xFF7658F0), RoundedCornerShape(40.dp))
                .padding(vertical = 16.dp)
                .clickable(onClick = onLeave),
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(24.dp))

        // This option has no background or padding, so its touch target is only the bounds of the
        // text itself.
        Text(
            text = "계속 쓰기",
            color = Color(0xFFF33848),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = (-0.02).sp,
            modifier = Modifier.clickable(onClick = onContinue),
        )

        Spacer(Modifier.height(24.dp))

    }
}
