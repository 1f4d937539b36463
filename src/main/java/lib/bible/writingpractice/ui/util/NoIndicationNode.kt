package lib.bible.writingpractice.ui.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode

// 콘텐츠 외에는 아무것도 추가로 그리지 않는 Node
internal class NoIndicationNode : Modifier.Node(), DrawModifierNode {
    /**
     * Only the content is drawn, so presses and focus show no ripple or highlight.
     */
    override fun ContentDrawScope.draw() {
        // 콘텐츠는 그대로 그리고, 추가적인 오버레이는 지양합니다.
        drawContent()
    }
}
