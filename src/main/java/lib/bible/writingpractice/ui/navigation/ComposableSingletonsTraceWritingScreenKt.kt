/*
 * Supplies the top-bar icons for a trace-writing screen, plus a private sample rendering of
 * TraceWritingScreenContent. All three icons use one tint, and two of them load drawables from app
 * resources. The sample builds a single VerseContent and passes it with fixed counters: index 2 of
 * 9, one completed, autoNext off and favorite null. Its callbacks are empty lambdas wrapped in
 * remember, so the same references are kept across recompositions.
 */
package lib.bible.writingpractice.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import lib.bible.R
import lib.bible.writingpractice.data.ui.VerseContent

object ComposableSingletonsTraceWritingScreenKt {

    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "뒤로가기",
            tint = Color(0xFF222222)
        )
    }

    /**
     * painterResource is itself composable, which is why the drawable is resolved inside this
     * lambda rather than once in a plain field.
     */
    val textSizeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_txt_size),
            contentDescription = "텍스트 사이즈",
            tint = Color(0xFF222222)
        )
    }

    /**
     * Uses the same tint as backIcon and textSizeIcon, so change all three together to keep the
     * bar uniform.
     */
    val extraIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_extra),
            contentDescription = "기타",
            tint = Color(0xFF222222)
        )
    }

    // Sample screen with a fixed verse and no-op callbacks
    private val previewContent: @Composable () -> Unit = {
        val verse = VerseContent(
            1,
            1,
            "창세기",
            1,
            1,
            "또 떡을 가져 사례하시고 떼어 저희에게 주시며 가사라대 이것은 너희를 위하여 주는 내 몸이라 너희가 이를 행하여 나를 기념하라 하시고",
            1
        )
        val onBack: () -> Unit = remember { {} }
        val onToggleTextSize: () -> Unit = remember { {} }
        val onToggleExtra: () -> Unit = remember { {} }
        val onDraw: () -> Unit = remember { {} }
        val onUndo: () -> Unit = remember { {} }
        TraceWritingScreenContent(content = verse, currentIndex = 2, totalCount = 9, completedCount = 1, autoNext = false, onBack = onBack, onSettings = onToggleTextSize, onNext = onToggleExtra, onRestart = onDraw, onToggleFavorite = onUndo, favorite = null)
    }
}
