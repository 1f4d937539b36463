package lib.bible.utils

import android.animation.ValueAnimator
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import android.widget.TextView

class BlinkingSpan : CharacterStyle(), UpdateAppearance {
    private var alpha = 255
    private var textView: TextView? = null
    private var animator: ValueAnimator? = null

    private fun updateAlpha(
        span: BlinkingSpan,
        it: ValueAnimator,
    ) {
        span.alpha = it.animatedValue as Int
        span.textView?.invalidate()
    }

    fun startBlinking(textView: TextView) {
        this.textView = textView
        animator =
            ValueAnimator.ofInt(50, 255).apply {
                duration = 1000 // 애니메이션 지속 시간 (밀리초 단위)
                repeatMode = ValueAnimator.REVERSE // 반복 모드 설정 (역재생 가능)
                repeatCount = ValueAnimator.INFINITE // 무한 반복 설정 (원하는 횟수로 조정 가능)
                addUpdateListener { updateAlpha(this@BlinkingSpan, it) }
            }
        animator?.start()
    }

    /**
     * Because this span only changes appearance, invalidating the view is enough to redraw; no
     * relayout is needed.
     */
    override fun updateDrawState(tp: TextPaint) {
        tp.alpha = alpha // 텍스트의 alpha 값을 설정
    }
}
