/*
 * Draws one filled rounded rectangle and recomputes that rectangle on each bounds change. It gives
 * the view outline the same rectangle, so the shadow follows it. The fill colour is picked once,
 * in init, from the colour list for the state at construction.
 */
package card

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A card background: a rounded rectangle of one colour, inset for the shadow when compat padding
 * is used (what CardView's own, package-private drawable draws).
 */
class RoundRectDrawable(background: ColorStateList?, var cornerRadius: Float) : Drawable() {
    var maxElevation: Float = 0f
    var useCompatPadding: Boolean = false
    var preventCornerOverlap: Boolean = true

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val boundsF = RectF()
    private val boundsI = Rect()
    private val background: ColorStateList = background ?: ColorStateList.valueOf(0)

    init {
        paint.color = this.background.getColorForState(state, this.background.defaultColor)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(boundsF, cornerRadius, cornerRadius, paint)
    }

    /** Recomputes the drawn rectangle from the bounds (the given ones, or the current ones). */
    fun refreshBounds(bounds: Rect?) {
        // With compat padding the rectangle is shrunk by the shadow insets, rounded up to whole
        // pixels. For example, bounds 0,0,100,100 with radius 10, maxElevation 4 and corner
        // overlap prevented give insets of 6.93 and 8.93, rounded to 7 and 9, leaving the
        // rectangle 7,9,93,91.
        val rect = bounds ?: getBounds()
        boundsF.set(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat())
        boundsI.set(rect)
        if (useCompatPadding) {
            val vInset = CardInsets.verticalInset(cornerRadius, maxElevation, preventCornerOverlap)
            val hInset = CardInsets.horizontalInset(cornerRadius, maxElevation, preventCornerOverlap)
            boundsI.inset(kotlin.math.ceil(hInset).toInt(), kotlin.math.ceil(vInset).toInt())
            boundsF.set(boundsI)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        refreshBounds(bounds)
    }

    /**
     * Uses the inset integer rectangle, matching the area that draw fills.
     */
    override fun getOutline(outline: Outline) {
        outline.setRoundRect(boundsI, cornerRadius)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
