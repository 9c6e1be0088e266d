/*
 * Derives a fling's distance and duration from its start velocity. computeLogRatio takes the log
 * of 0.35 times the speed over initialMagnitude times splineMagnitude, and sample exponentiates
 * that ratio to scale both values into a FlingResult.
 */
package motion

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln

/**
 * Computes fling distance and duration from a velocity.
 */
public class FlingCalculator {
    public var initialMagnitude: Float = 0f
    public var splineMagnitude: Float = 0f

    public constructor(initialMagnitude: Float, density: androidx.compose.ui.unit.Density) {
        this.initialMagnitude = initialMagnitude

        // Grows linearly with screen density: density 2 gives 2 × 386.0878 × 160 × 0.84 ≈ 103,780.
        splineMagnitude = density.density * 386.0878f * 160f * 0.84f
    }

    public constructor()

    public fun sample(velocity: Float): FlingResult {
        val logRatio = computeLogRatio(velocity)
        val decelerationRate = FlingConstants.decelerationRate.toDouble()
        val decelMinusOne = decelerationRate - 1.0
        val scale = (initialMagnitude * splineMagnitude).toDouble()
        val position = (exp(decelerationRate / decelMinusOne * logRatio) * scale).toFloat()
        val traceNanos = (exp(logRatio / decelMinusOne) * 1000.0).toLong()
        return FlingResult(velocity, position, traceNanos)
    }

    public fun computeLogRatio(velocity: Float): Double {
        val sigma = FlingTables.table
        val magnitude = initialMagnitude * splineMagnitude
        // abs drops the sign, so flings in either direction give the same ratio.
        return ln((abs(velocity) * 0.35f).toDouble() / magnitude)
    }
}
