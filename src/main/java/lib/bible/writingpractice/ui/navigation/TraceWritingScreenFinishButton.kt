/*
 * Draws a full-width, bold, centred label on a background painted with the brush passed in at
 * construction, clipped to rounded corners.
 */
package lib.bible.writingpractice.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class TraceWritingScreenFinishButton (
    private val brush: Brush
){
    /**
     * Declared as a RowScope extension, so callers can only reach it from inside a Row's content
     * block, with the class instance also in scope.
     */
    @Composable
    fun RowScope.renderFinishButton(){
        // A 40.dp corner radius is larger than half the usual button height, so it is clamped and
        // gives fully rounded, pill-shaped ends.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(brush, RoundedCornerShape(40.dp)),
            contentAlignment = Alignment.Center
        ){
            // The 15.dp vertical padding around the 20.sp label sets the button's height, and the
            // small negative letter spacing draws the glyphs slightly closer together.
            Text(
                text = "완료 후 넘어가기"
                , modifier = Modifier.padding(vertical = 15.dp)
                , fontSize = 20.sp
                , fontWeight = FontWeight.Bold
                , letterSpacing = (-0.03).sp
            )
        }
    }
}
