/*
 * Draws a row made of an optional start icon, the text and an optional end icon, centred inside
 * its bounds, with the order reversed in RTL. Icon drawables are turned into bitmaps lazily. The
 * init block forces that conversion while it measures the intrinsic size once. onBoundsChange then
 * pins the bounds to that size at their top-left corner. The constant state rebuilds an equal
 * drawable from the same constructor arguments.
 */
package lib.bible.custom

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.toBitmap

import kotlin.math.roundToInt

class IconTextDrawable(
    private val startIcon: Drawable?,
    private val endIcon: Drawable?,
    private val iconPadding: Float,
    private val text: String,
    private val typeface: Typeface,
    private val typefaceStyle: Int,
    private val letterSpacing: Float,
    private val textSize: Float,
    @ColorInt private val textColor: Int,
) : Drawable() {

    /**
     * These fields are written only by measureContent() during construction and are read
     * afterwards by draw() and the size getters.
     */
    @Volatile private var intrinsicWidth = 0
    @Volatile private var intrinsicHeight = 0
    @Volatile private var textHeight = 0

    // Bitmaps are created lazily from the icon drawables.
    private val startBitmapLazy = lazy(::loadStartBitmap)
    private val endBitmapLazy = lazy(::loadEndBitmap)

    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        typeface = Typeface.create(this@IconTextDrawable.typeface, typefaceStyle)
        letterSpacing = this@IconTextDrawable.letterSpacing
        textSize = this@IconTextDrawable.textSize
    }

    /**
     * Must run after textPaint and the lazy bitmap holders are initialised, because property
     * initialisers run in declaration order.
     */
    init {
        measureContent()
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds

        val h = intrinsicHeight
        // Centres the measured row height inside the bounds using integer division, so an odd
        // leftover pixel goes below.
        val top = bounds.top + (bounds.height() - h) / 2

        // Check if current layout direction is RTL
        val isRTL = layoutDirection == View.LAYOUT_DIRECTION_RTL
        val startBitmap = startBitmap
        val endBitmap = endBitmap

        val startW = startBitmap?.width ?: 0
        val endW = endBitmap?.width ?: 0

        // One padding separates each present icon from the text, so a single icon gives one gap
        // and no icons give none.
        val paddingsCount = if (startBitmap != null && endBitmap != null) 2 else if (startBitmap != null || endBitmap != null) 1 else 0

        val textWidth = textPaint.measureText(text)
        // Example: a 24px start icon, no end icon, text 100px wide and padding 8 give 132. In
        // bounds 200px wide, drawing starts at left + 34.
        val totalWidth = startW + endW + textWidth + (iconPadding * paddingsCount)
        var currentX = bounds.left + (bounds.width() - totalWidth) / 2f

        if (isRTL) {
            // In RTL, always draw endIcon first
            endBitmap?.let { bmp ->
                val y = top + (h - bmp.height) / 2
                canvas.save()
                // The end icon is turned 180° about its own centre before drawing in RTL. The
                // start icon is never rotated.
                canvas.rotate(180f, currentX + bmp.width / 2, (y + bmp.height / 2).toFloat())
                canvas.drawBitmap(bmp, currentX, y.toFloat(), null)
                canvas.restore()

                currentX += endW + iconPadding
            }

            // Draw Text with vertically centered baseline
            val textY = top + (h - (textPaint.descent() + textPaint.ascent())) / 2f
            canvas.drawText(text, currentX, textY, textPaint)
            currentX += textWidth + iconPadding

            // Draw startIcon last
            startBitmap?.let { bmp ->
                val y = top + (h - bmp.height) / 2
                canvas.drawBitmap(bmp, currentX, y.toFloat(), null)
            }
        } else {
            // In LTR, always draw startIcon first
            startBitmap?.let { bmp ->
                val y = top + (h - bmp.height) / 2
                canvas.drawBitmap(bmp, currentX, y.toFloat(), null)
                currentX += startW + iconPadding
            }

            // Draw Text with vertically centered baseline
            val textY = top + (h - (textPaint.descent() + textPaint.ascent())) / 2f
            canvas.drawText(text, currentX, textY, textPaint)
            currentX += textWidth + iconPadding

            // Draw endIcon last
            endBitmap?.let { bmp ->
                val y = top + (h - bmp.height) / 2
                canvas.drawBitmap(bmp, currentX, y.toFloat(), null)
            }
        }
    }

    private fun measureContent() {
        // Text height is taken from getTextBounds() rather than descent() - ascent().
        val bounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, bounds)
        textHeight = bounds.height()

        val startBitmap = startBitmap
        val endBitmap = endBitmap
        val startW = startBitmap?.width ?: 0
        val endW = endBitmap?.width ?: 0
        val paddingsCount = if (startBitmap != null && endBitmap != null) 2 else if (startBitmap == null && endBitmap == null) 0 else 1

        // Text width is taken from bounds.width().
        intrinsicWidth = (startW + endW + bounds.width() + iconPadding * paddingsCount).roundToInt()
        val startH = startBitmap?.height ?: 0
        val endH = endBitmap?.height ?: 0
        // Example: a 24px icon and glyphs 18px tall give height 24.
        intrinsicHeight = maxOf(startH, endH, textHeight)
    }

    /**
     * The copy shares the same icon drawables but converts and measures them again in its own
     * constructor.
     */
    override fun getConstantState(): ConstantState {
        return IconTextConstantState(
            startIcon = startIcon,
            endIcon = endIcon,
            iconPadding = iconPadding,
            text = text,
            typeface = typeface,
            typefaceStyle = typefaceStyle,
            letterSpacing = letterSpacing,
            textSize = textSize,
            textColor = textColor,
        )
    }

    /**
     * Translucent because only glyphs and icon pixels are painted and the rest of the bounds stays
     * untouched.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT
    override fun getIntrinsicHeight() = intrinsicHeight
    override fun getIntrinsicWidth() = intrinsicWidth

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // This re-enters through setBounds once. The nested call already has the intrinsic size,
        // so the following setBounds finds nothing changed and the chain stops.
        setBounds(bounds.left, bounds.top, bounds.left + intrinsicWidth, bounds.top + intrinsicHeight)
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
    }

    /**
     * androidx toBitmap() sizes the bitmap from the icon's intrinsic dimensions.
     */
    private fun loadStartBitmap(): Bitmap? = startIcon?.toBitmap()

    private fun loadEndBitmap(): Bitmap? = endIcon?.toBitmap()

    /**
     * The first read performs the conversion, and later reads return the same bitmap.
     */
    private val startBitmap: Bitmap?
        get() = startBitmapLazy.value

    private val endBitmap: Bitmap?
        get() = endBitmapLazy.value

    // Simple ConstantState implementation
    inner class IconTextConstantState(
        private val startIcon: Drawable?,
        private val endIcon: Drawable?,
        private val iconPadding: Float,
        private val text: String,
        private val typeface: Typeface,
        private val typefaceStyle: Int,
        private val letterSpacing: Float,
        private val textSize: Float,
        @param:ColorInt private val textColor: Int,
    ) : ConstantState() {
        override fun getChangingConfigurations() = 0
        override fun newDrawable(): Drawable = IconTextDrawable(startIcon, endIcon, iconPadding, text, typeface, typefaceStyle, letterSpacing, textSize, textColor)
    }
}
