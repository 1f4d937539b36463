/*
 * Sweeps a horizontal LinearGradient across the text by translating its local matrix from an
 * endlessly repeating linear ValueAnimator. Each frame invalidates the view, and onDraw forwards
 * the same shader and matrix to an attached ShimmerIndicatorView. Enabling shimmer builds the
 * shader for the current width and restarts the animator. Disabling it cancels the animator and
 * restores plain text colour, and detaching stops the animation.
 */
package lib.bible.custom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.toColorInt

class ShimmerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var linearGradient: LinearGradient? = null
    private var gradientMatrix: Matrix = Matrix()
    private var gradientWidth: Float = 0f
    private var translateX: Float = 0f

    private var shimmerAnimator: ValueAnimator? = null
    private var indicator: ShimmerIndicatorView? = null

    /**
     * Before the first layout (width 0) only the flag is stored. onSizeChanged applies it once a
     * width exists.
     */
    var isShimmerEnabled: Boolean = false
        set(value) {
            field = value
            if (width > 0) {
                updateShimmerState()
            }
        }
    /**
     * Only a real change runs updateShimmerState, which restarts the animation when shimmer is on.
     */
    var isTabSelected: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                updateShimmerState()
                invalidate()
            }
        }

    /**
     * The gradient spans width times this ratio, so a 200px view at 1.5 gets a 300px gradient.
     */
    var shimmerWidthRatio: Float = 1.5f
        set(value) {
            field = value
            if (width > 0 && isShimmerEnabled) {
                buildShader()
            }
        }

    var brightWidthRatio: Float = 0.3f
        set(value) {
            field = value.coerceIn(0f, 1f)
            if (width > 0 && isShimmerEnabled) {
                buildShader()
            }
        }

    /**
     * Mỗi lần animation sẽ duyệt toàn bộ width của View 1 lần.
     */
    var visiblePassSeconds: Float = 2.0f

    init {
        paint.isAntiAlias = true
        visiblePassSeconds = 2.0f
    }

    fun setIndicator(shimmerIndicatorView: ShimmerIndicatorView) {
        this.indicator = shimmerIndicatorView
    }

    /**
     * While shimmer is on, the paint keeps its shader. The new colour is picked up through
     * currentTextColor when shimmer is turned off.
     */
    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        if (!isShimmerEnabled) {
            paint.shader = null
            paint.color = color
            invalidate()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w <= 0) return
        updateShimmerState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopShimmer()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing reaches the indicator until a shader has been built at least once.
        linearGradient?.let {
            indicator?.applyShimmer(it, gradientMatrix, isShimmerEnabled, isTabSelected)
        }
    }

    private fun updateShimmerState() {
        if (isShimmerEnabled) {
            // Must come before startShimmer(), which reads the gradientWidth computed here.
            buildShader()
            startShimmer()
        } else {
            shimmerAnimator?.cancel()
            paint.shader = null
            paint.color = currentTextColor
            invalidate()
        }
    }

    fun startShimmer() {
        stopShimmer()

        val totalDistance = width + gradientWidth
        // Example: width 200 and gradientWidth 300 give a distance of 500, so 500/200 × 2s =
        // 5000ms. The floor of 1ms keeps the duration positive.
        val durationMs = ((totalDistance / width) * visiblePassSeconds * 1000f)
            .toLong()
            .coerceAtLeast(1L)

        // The gradient sits at x from -gradientWidth to 0 before translation. The sweep therefore
        // carries it from fully left of the view to just past the right edge, and CLAMP fills
        // everything else with the white end colours.
        shimmerAnimator = ValueAnimator.ofFloat(-gradientWidth, width.toFloat() + gradientWidth).apply {
            duration = durationMs
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                translateX = it.animatedValue as Float
                gradientMatrix.setTranslate(translateX, 0f)
                linearGradient?.setLocalMatrix(gradientMatrix)
                invalidate()
            }
            start()
        }
    }

    fun stopShimmer() {
        shimmerAnimator?.cancel()
        shimmerAnimator = null
    }

    private fun buildShader() {
        gradientWidth = width * shimmerWidthRatio

        // Example: ratio 0.3 gives halfBright 0.15, so the band lies between stops 0.35 and 0.65
        // and the fades start at 0.29 and 0.71. The clamps keep the stops ascending within 0..1.
        val halfBright = brightWidthRatio.coerceIn(0f, 1f) / 2f
        val leftEdge = (0.5f - halfBright).coerceIn(0f, 1f)
        val rightEdge = (0.5f + halfBright).coerceIn(0f, 1f)

        val shader = LinearGradient(
            -gradientWidth,
            0f,
            0f,
            0f,
            intArrayOf(
                Color.WHITE,
                Color.WHITE,
                "#FFF0BD".toColorInt(),
                "#FFC895".toColorInt(),
                Color.WHITE,
                Color.WHITE
            ),
            floatArrayOf(
                0f,
                (leftEdge - 0.06f).coerceAtLeast(0f),
                leftEdge,
                rightEdge,
                (rightEdge + 0.06f).coerceAtMost(1f),
                1f
            ),
            Shader.TileMode.CLAMP
        )
        // The text itself is drawn with this paint in super.onDraw, while the same object is
        // forwarded to the indicator.
        paint.shader = shader
        linearGradient = shader
    }

    private fun buildShader(color: Int = currentTextColor) {
        gradientWidth = width * shimmerWidthRatio

        val halfBright = brightWidthRatio / 2

        val shader = LinearGradient(
            -gradientWidth, 0f, 0f, 0f,
            intArrayOf(
                "#fff0bd".toColorInt(),
                "#67faff".toColorInt(),
                "#67faff".toColorInt(),
                "#67faff".toColorInt(),
                "#fff0bd".toColorInt()
            ),
            floatArrayOf(
                0f,
                0.5f - halfBright,
                0.5f,
                halfBright + 0.5f,
                1f
            ),
            Shader.TileMode.CLAMP
        )

        paint.shader = shader
        linearGradient = shader
    }
}
