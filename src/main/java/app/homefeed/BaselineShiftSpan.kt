package app.homefeed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

// Moves the baseline by a quarter of the font's ascent plus descent.
class BaselineShiftSpan : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        // ascent() is negative. For example, ascent -40 and descent 10 give -30 / 4 = -7.5, which
        // truncates to -7.
        val fontMetrics = textPaint.ascent() + textPaint.descent()
        textPaint.baselineShift = textPaint.baselineShift + (fontMetrics / 4).toInt()
    }

    /**
     * The same shift is applied when measuring, so layout and drawing agree. The shift adds to any
     * existing one.
     */
    override fun updateMeasureState(textPaint: TextPaint) {
        val fontMetrics = textPaint.ascent() + textPaint.descent()
        textPaint.baselineShift = textPaint.baselineShift + (fontMetrics / 4).toInt()
    }
}
