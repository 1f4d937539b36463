/*
 * Provides fixed composable pieces for a verse settings screen: an empty card body and two 28 dp
 * outlined icons, one for download and one for share. Each piece is stored once in a field, so
 * every caller receives the same lambda instance.
 */
package lib.bible.writingpractice.ui.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FileDownload
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsSettingForWriteVerseScreenKt {

    /**
     * Emits nothing, so a card given this body shows only its own container.
     */
    val emptyCardContent: @Composable ColumnScope.() -> Unit = {
    }

    /**
     * Screen readers announce the contentDescription, so keep it when swapping the icon.
     */
    val saveIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.FileDownload,
            contentDescription = "저장하기",
            modifier = Modifier.size(28.dp)
        )
    }

    /**
     * Matches saveIcon's 28 dp size so the two actions line up.
     */
    val shareIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Share,
            contentDescription = "공유하기",
            modifier = Modifier.size(28.dp)
        )
    }
}
