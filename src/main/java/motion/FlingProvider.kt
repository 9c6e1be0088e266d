/*
 * Adapts FlingCalculator to Compose's decay animation interface. Each query re-samples the
 * calculator with the initial velocity, reads the resulting FlingResult, and converts nanosecond
 * play times to whole milliseconds.
 */
package motion

import androidx.compose.animation.core.FloatDecayAnimationSpec
import androidx.compose.ui.unit.Density

public class FlingProvider(density: Density) : FloatDecayAnimationSpec {
    public val calculator: FlingCalculator = FlingCalculator(FlingDefaults.friction, density)

    override val absVelocityThreshold: Float get() = 0f

    /**
     * The division truncates, so 2,999,999 ns reads as 2 ms; the position is offset by
     * initialValue, while getVelocityFromNanos applies no offset.
     */
    override fun getValueFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float =
        initialValue + calculator.sample(initialVelocity).position(playTimeNanos / 1_000_000)

    override fun getDurationNanos(initialValue: Float, initialVelocity: Float): Long =
        calculator.sample(initialVelocity).duration * 1_000_000

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float =
        calculator.sample(initialVelocity).velocity(playTimeNanos / 1_000_000)

    override fun getTargetValue(initialValue: Float, initialVelocity: Float): Float =
        initialValue + calculator.sample(initialVelocity).distance
}
