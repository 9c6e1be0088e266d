package motion

import kotlin.math.ln

/**
 * Constants of the Android fling spline (the same values as android.widget.OverScroller).
 */
public object FlingConstants {
    /** ln(0.78) / ln(0.9): the rate at which a fling decelerates. */
    public val decelerationRate: Float = (ln(0.78) / ln(0.9)).toFloat()
}
