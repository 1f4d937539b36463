/*
 * Supplies an Indication whose node draws only the content, so clickable elements show no press or
 * focus feedback.
 */
package lib.bible.writingpractice.ui.util

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.node.DelegatableNode

// 최신 Indication API에 맞춘 커스텀 구현
object NoIndication : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode {
        return NoIndicationNode()
    }
    /**
     * There is a single instance, so identity equality suffices.
     */
    override fun equals(other: Any?) = other === this
    override fun hashCode() = 0
}
