package lib.bible.utils

import android.animation.ValueAnimator
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import android.view.View
import android.widget.TextView

class BlinkingSpan : CharacterStyle(), UpdateAppearance {
    private var alpha = 255
    private var textView: TextView? = null
    private var animator: ValueAnimator? = null
    private val attachListener =
        object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // A view bound again holds a new span, and this one lets the view go.
                if ((((v as TextView).text as? Spanned)?.getSpanStart(this@BlinkingSpan) ?: -1) >= 0) {
                    animator?.start()
                } else {
                    v.removeOnAttachStateChangeListener(this)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                animator?.cancel()
            }
        }

    private fun updateAlpha(
        span: BlinkingSpan,
        it: ValueAnimator,
    ) {
        span.alpha = it.animatedValue as Int
        span.textView?.invalidate()
    }

    fun startBlinking(textView: TextView) {
        animator?.cancel()
        this.textView?.removeOnAttachStateChangeListener(attachListener)
        this.textView = textView
        animator =
            ValueAnimator.ofInt(50, 255).apply {
                duration = 1000 // 애니메이션 지속 시간 (밀리초 단위)
                repeatMode = ValueAnimator.REVERSE // 반복 모드 설정 (역재생 가능)
                repeatCount = ValueAnimator.INFINITE // 무한 반복 설정 (원하는 횟수로 조정 가능)
                addUpdateListener { updateAlpha(this@BlinkingSpan, it) }
            }
        textView.addOnAttachStateChangeListener(attachListener)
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
