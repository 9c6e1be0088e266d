/*
 * Draws a text range on a filled circle as a replacing span. getSize reserves the measured text
 * width, and draw paints the circle in circleColor, then the text in textColor, with the same
 * paint.
 */
package app.athletics3

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

class ScoreBadgeSpan : ReplacementSpan() {
    var circleColor = 0
    var textColor = 0
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Circle behind the text, centred on its width and slightly below the line's middle
        paint.color = circleColor
        // With top 0, bottom 40 and a text width of 30, the centre is at (15, 39 / 2 * 1.15 =
        // 22.425) and the radius is fixed at 26.
        canvas.drawCircle(paint.measureText(text, start, end).roundToInt() / 2f, (top - 1 + bottom) / 2f * 1.15f, 26f, paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        return paint.measureText(text, start, end).roundToInt()
    }
}
