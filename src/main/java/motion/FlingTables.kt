/*
 * Builds a 101-point table of fling distance against time once, then interpolates it linearly so
 * FlingResult gets distance and velocity fractions for any time fraction.
 */
package motion

import kotlin.math.abs

/**
 * Distance coefficients of the fling spline, sampled at 100 even steps of time (as OverScroller).
 */
public object FlingTables {
    private const val SAMPLES = 100
    private const val START_TENSION = 0.5f
    private const val END_TENSION = 1.0f
    private const val P1 = START_TENSION * 0.35f
    private const val P2 = 1.0f - END_TENSION * (1.0f - 0.35f)

    /**
     * For each step, bisection finds the x at which the time curve meets alpha within 1E-5 and
     * stores the distance curve there; xMin carries over since alpha only grows.
     */
    public val table: FloatArray = FloatArray(SAMPLES + 1).also { positions ->
        var xMin = 0.0f
        for (i in 0 until SAMPLES) {
            val alpha = i.toFloat() / SAMPLES
            var xMax = 1.0f
            var x: Float
            var coef: Float
            while (true) {
                x = xMin + (xMax - xMin) / 2.0f
                coef = 3.0f * x * (1.0f - x)
                val tx = coef * ((1.0f - x) * P1 + x * P2) + x * x * x
                if (abs(tx - alpha) < 1E-5) break
                if (tx > alpha) xMax = x else xMin = x
            }
            positions[i] = coef * ((1.0f - x) * START_TENSION + x * END_TENSION) + x * x * x
        }
        positions[SAMPLES] = 1.0f
    }

    /** Distance and velocity coefficients at time (0..1) of a fling. */
    public fun coefficients(time: Float): Pair<Float, Float> {
        // A fraction of 1 or more gives full distance and zero velocity; 0.255 reads index 25 and
        // adds 0.005 times the slope.
        val index = (SAMPLES * time).toInt()
        if (index >= SAMPLES || index < 0) return 1f to 0f
        val tInf = index.toFloat() / SAMPLES
        val tSup = (index + 1).toFloat() / SAMPLES
        val velocity = (table[index + 1] - table[index]) / (tSup - tInf)
        return (table[index] + (time - tInf) * velocity) to velocity
    }
}
