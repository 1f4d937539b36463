/*
 * Shows a dark-tinted heart icon and picks the filled or outline drawable from the favorite state
 * of the verse content it holds.
 */
package lib.bible.writingpractice.ui.navigation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import lib.bible.R
import lib.bible.writingpractice.data.database.FavoriteVerseContent

class TraceWritingScreenHeartIcon (
    private val content: FavoriteVerseContent?
){
    @Composable
    fun renderHeartIcon(){
        // A null content, or any isFavorite value other than true, falls back to the outline
        // icon_heart.
        val id = if (content?.isFavorite == true) R.drawable.icon_heart_on else R.drawable.icon_heart
        val painter = painterResource(id)
        Icon(
            painter = painter,
            contentDescription = "heart",
            tint = Color(0xFF222222)
        )
    }
}
