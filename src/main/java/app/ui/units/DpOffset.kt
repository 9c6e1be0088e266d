/*
 * Stores two Dp coordinates in one Long, with the float bits of x in the high 32 bits and y in the
 * low 32, and NaN in both halves meaning unspecified.
 */
package app.ui.units

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.packFloats as packDpOffset

@kotlin.jvm.JvmInline
value class DpOffset(
    @PublishedApi internal val packedValue: Long,
) {
    val x: Dp
        get() {
            // The check compares raw bits, so only the exact pair built by Unspecified trips it;
            // reading either coordinate of Unspecified throws IllegalStateException.
            check(packedValue != Unspecified.packedValue) { "DpOffset is unspecified" }
            return Dp(Float.fromBits((packedValue shr 32).toInt()))
        }

    val y: Dp
        get() {
            check(packedValue != Unspecified.packedValue) { "DpOffset is unspecified" }
            return Dp(Float.fromBits((packedValue and 0xFFFFFFFF).toInt()))
        }

    /**
     * Testing for Unspecified first is needed because interpolating x would throw.
     */
    override fun toString(): String =
        if (packedValue != Unspecified.packedValue) "($x, $y)" else "DpOffset.Unspecified"

    companion object {
        val Unspecified = DpOffset(packDpOffset(Float.NaN, Float.NaN))
    }
}
