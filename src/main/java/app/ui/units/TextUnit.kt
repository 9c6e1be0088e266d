/*
 * Packs a float magnitude and a unit-type index into one Long; type looks the index up in
 * TextUnitTypes, and toString maps each entry to a label.
 */
package app.ui.units

import androidx.compose.ui.unit.TextUnitType
import app.base.packTextUnit

@kotlin.jvm.JvmInline
value class TextUnit(
    val packedValue: Long,
) {
    // The unit type is stored in bits 32..39, the float value in the low 32 bits.
    val type: TextUnitType
        get() = TextUnitTypes[((packedValue and 0xFF00000000L) ushr 32).toInt()]

    /**
     * Masks off the type bits, so a packed value holding index 1 and the bits of 2.0 reads back as
     * 2.0.
     */
    val value: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    override fun toString(): String =
        when (type) {
            // The three branches match the three TextUnitTypes entries in order: index 1 prints
            // with sp and index 2 with em.
            TextUnitType(0L) -> "Unspecified"
            TextUnitType(4294967296L) -> "$value.sp"
            TextUnitType(8589934592L) -> "$value.em"
            else -> "Invalid"
        }

    companion object {
        val TextUnitTypes = arrayOf(TextUnitType(0L), TextUnitType(4294967296L), TextUnitType(8589934592L))

        /**
         * Unspecified pairs NaN with type 0, so it prints "Unspecified" rather than NaN.
         */
        val Unspecified = TextUnit(packTextUnit(Float.NaN, 0L))
    }
}
