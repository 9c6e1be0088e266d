package motion

import kotlin.math.sign

/**
 * One fling: its start velocity, the distance it travels and its duration in milliseconds.
 */
public data class FlingResult(
    public val initialVelocity: Float,
    public val distance: Float,
    public val duration: Long
) {
    public fun position(time: Long): Float {
        val splinePos = if (duration > 0) time / duration.toFloat() else 1f
        return distance * sign(initialVelocity) * FlingTables.coefficients(splinePos).first
    }

    public fun velocity(time: Long): Float {
        val splinePos = if (duration > 0) time / duration.toFloat() else 1f
        return FlingTables.coefficients(splinePos).second * sign(initialVelocity) * distance / duration * 1000.0f
    }
}
