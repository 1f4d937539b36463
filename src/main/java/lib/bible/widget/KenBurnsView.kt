/*
 * Draws its image by hand instead of through ImageView. onDraw paints currentDrawable at the pan
 * and zoom given by progress and currentInfo. While transitioning, it overlays nextDrawable at its
 * start pose, with crossFadeProgress as its opacity. The public fields are the slideshow's state,
 * and a change shows only at the next draw. Each drawable's move comes from computeInfoFor, seeded
 * by the drawable's hash, so the same object always takes the same path.
 */
package lib.bible.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * An image view that shows its drawables one after another, each slowly zooming and panning
 * (the Ken Burns effect) and cross-fading into the next. The frame loop and the slideshow timer
 * run in the lifecycle of the view tree's owner.
 */
class KenBurnsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** Where one drawable starts and ends its slow move: zoom factors and pans from -1 to 1. */
    data class Info(
        val width: Int,
        val height: Int,
        val startZoom: Float,
        val endZoom: Float,
        val startPanX: Float,
        val startPanY: Float,
        val endPanX: Float,
        val endPanY: Float
    )

    fun interface ImageLoadListener {
        fun onImageLoaded(drawable: Drawable)
    }

    val drawables: MutableList<Drawable> = mutableListOf()
    var currentDrawableIndex = 0
    var currentDrawable: Drawable? = null
    var currentInfo: Info? = null
    var nextDrawable: Drawable? = null
    var nextInfo: Info? = null

    /** How long one image stays before the fade, and how long the fade takes, in ms. */
    var holdDuration = 5000L
    /**
     * Also the length of the whole-view fade in restartFade.
     */
    var fadeDuration = 1000L

    /** Position within one hold and fade, from 0 to 1. */
    var progress = 0f
    var crossFadeProgress = 0f
    /**
     * When false, onDraw ignores nextDrawable and crossFadeProgress.
     */
    var transitioning = false

    var listener: ImageLoadListener? = null
    var onImageLoadEndListener: ((Int) -> Unit)? = null
    var onIndexChangeListener: ((Int) -> Unit)? = null
    var animJob: Job? = null

    init {
        launchOnLifecycleScope { owner, _ -> observeLifecycle(owner) }
    }

    /** Loads the images one by one; the first is shown as soon as it arrives. */
    fun setImageUrls(urls: List<String>, owner: LifecycleOwner) {
        SetImageUrlsAction(this, urls).start(owner)
    }

    fun setImageDrawables(list: List<Drawable?>, owner: LifecycleOwner) {
        setImageDrawables(this, list, owner)
    }

    fun computeInfoFor(drawable: Drawable): Info {
        val random = Random(drawable.hashCode())
        return Info(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            1f + random.nextFloat() * 0.2f,
            1f + random.nextFloat() * 0.2f,
            random.nextFloat() * 2 - 1,
            random.nextFloat() * 2 - 1,
            random.nextFloat() * 2 - 1,
            random.nextFloat() * 2 - 1
        )
    }

    @JvmName("computeInfoForSelf")
    fun Drawable.computeInfoFor(): Info = computeInfoFor(this)

    /** Fades the view in again, as when a new first image is shown. */
    fun restartFade() {
        // Cancels a running fade first so the new one starts cleanly from 0.
        animate().cancel()
        alpha = 0f
        animate().alpha(1f).setDuration(fadeDuration).start()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val drawable = currentDrawable
        val info = currentInfo
        if (drawable == null || info == null) {
            // Until a drawable and its info are set, plain ImageView drawing runs.
            super.onDraw(canvas)
            return
        }
        // The two opacities sum to 1: a crossFadeProgress of 0.25 draws the current image at 0.75
        // and the next at 0.25.
        val fade = if (transitioning) crossFadeProgress else 0f
        drawFrame(canvas, drawable, info, progress, 1f - fade)
        val next = nextDrawable
        val nextFrameInfo = nextInfo
        if (transitioning && next != null && nextFrameInfo != null) {
            // The next image is drawn at t = 0, the start pose computeInfoFor gave it.
            drawFrame(canvas, next, nextFrameInfo, 0f, fade)
        }
    }

    private fun drawFrame(canvas: Canvas, drawable: Drawable, info: Info, t: Float, opacity: Float) {
        if (width == 0 || height == 0) return
        // Drawables without an intrinsic size report -1 and are sized to the view instead.
        val drawableWidth = if (info.width > 0) info.width else width
        val drawableHeight = if (info.height > 0) info.height else height
        // Centre-crop scale, then the zoom of this moment of the move.
        val cover = maxOf(width.toFloat() / drawableWidth, height.toFloat() / drawableHeight)
        val scale = cover * (info.startZoom + (info.endZoom - info.startZoom) * t)
        // Half the overflow on each side: at zoom 1.1 the scale is 0.55 and the drawable is 1100
        // px square, so slackX is 50 and slackY is 300.
        val slackX = (drawableWidth * scale - width) / 2
        val slackY = (drawableHeight * scale - height) / 2
        val panX = info.startPanX + (info.endPanX - info.startPanX) * t
        val panY = info.startPanY + (info.endPanY - info.startPanY) * t
        canvas.save()
        // Pan 0 centres the image, 1 aligns its left or top edge with the view, and -1 its right
        // or bottom edge, so the image never leaves a gap.
        canvas.translate(-slackX + panX * slackX, -slackY + panY * slackY)
        canvas.scale(scale, scale)
        drawable.setBounds(0, 0, drawableWidth, drawableHeight)
        drawable.alpha = (opacity * 255).toInt().coerceIn(0, 255)
        drawable.draw(canvas)
        canvas.restore()
    }
}
