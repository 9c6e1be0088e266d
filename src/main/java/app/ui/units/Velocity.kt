/*
 * Keeps an x,y velocity in one Long, with the float bits of x in the high 32 bits and y in the low
 * 32; arithmetic unpacks both, works per axis and repacks.
 */
package app.ui.units

import androidx.compose.ui.util.packFloats as packVelocity

@kotlin.jvm.JvmInline
value class Velocity(
    /**
     * The packed values for x and y velocity in pixels per second.
     */
    @PublishedApi internal val packedValue: Long,
) {
    val x: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    val y: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFF).toInt())

    /**
     * Omitted arguments reuse the current axis, so copy(y = 0f) keeps x and zeroes only y.
     */
    fun copy(x: Float = this.x, y: Float = this.y): Velocity = Velocity(packVelocity(x, y))

    /**
     * Example: (3, 4) minus (1, 1) unpacks, subtracts each axis and repacks to (2, 3); plus does
     * the same with addition.
     */
    operator fun minus(other: Velocity): Velocity = Velocity(packVelocity(x - other.x, y - other.y))

    operator fun plus(other: Velocity): Velocity = Velocity(packVelocity(other.x + x, other.y + y))

    override fun toString(): String = "($x, $y) px/sec"

    companion object {
        val Zero = Velocity(packVelocity(0.0f, 0.0f))
    }
}
