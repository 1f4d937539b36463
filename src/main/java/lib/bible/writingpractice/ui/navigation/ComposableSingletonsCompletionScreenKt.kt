/*
 * Holds two reusable button labels for a completion screen, each a lambda that draws one Text
 * inside the button's RowScope. Both use the same padding, size, weight and letter spacing and
 * differ only in their label and text color, black for one and white for the other.
 */
package lib.bible.writingpractice.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ComposableSingletonsCompletionScreenKt {

    /**
     * The 17 dp top and bottom padding sets the button's height around the 20 sp text. The letter
     * spacing of -0.03 sp draws the glyphs slightly closer together.
     */
    val goToListButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "목록으로 이동",
            modifier = Modifier.padding(top = 17.dp, bottom = 17.dp),
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = (-0.03).sp,
            color = Color.Black
        )
    }

    /**
     * Keep these style values in step with goToListButtonContent so that both buttons come out the
     * same height.
     */
    val goToHomeButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "홈으로 이동",
            modifier = Modifier.padding(top = 17.dp, bottom = 17.dp),
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = (-0.03).sp,
            color = Color.White
        )
    }
}
