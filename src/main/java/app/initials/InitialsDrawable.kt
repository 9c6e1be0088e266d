package app.initials

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.Shape

/**
 * A shape filled with a colour with text (initials) centred on it, used where a profile picture
 * is missing. Set the look on a [Builder] and pass it to the constructor.
 */
class InitialsDrawable(builder: Builder) : ShapeDrawable(builder.shape) {

    /** What the drawable looks like; sizes are in pixels, -1 leaves them to the bounds. */
    class Builder {
        var text: String = ""
        var color: Int = Color.GRAY
        var textColor: Int = Color.WHITE
        var shape: Shape = RectShape()
        var size: Int = -1
        var fontSize: Int = -1
        var radius: Float = 0f
    }

    private val text = builder.text
    private val size = builder.size
    private val fontSize = builder.fontSize

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = builder.textColor
        typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
        textAlign = Paint.Align.CENTER
        isFakeBoldText = false
        style = Paint.Style.FILL
    }

    init {
        paint.color = builder.color
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val bounds = bounds
        val count = canvas.save()
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        val width = if (size < 0) bounds.width() else size
        val height = if (size < 0) bounds.height() else size
        textPaint.textSize = (if (fontSize < 0) minOf(width, height) / 2 else fontSize).toFloat()
        // The baseline is lowered by half the text's ascent and descent so the text sits centred.
        val y = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(text, width / 2f, y, textPaint)
        canvas.restoreToCount(count)
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        super.setAlpha(alpha)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
        super.setColorFilter(colorFilter)
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
