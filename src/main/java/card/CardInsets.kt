package card

import kotlin.math.cos

/**
 * The padding a card needs around its shadow (what CardView's shadow drawable computes).
 */
object CardInsets {
    private val COS_45 = cos(Math.toRadians(45.0))

    /** Left and right inset: the shadow, plus the corner overlap when it is prevented. */
    @JvmStatic
    fun horizontalInset(cornerRadius: Float, maxShadowSize: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize

    /** Top and bottom inset: 1.5 times the shadow, plus the corner overlap when it is prevented. */
    @JvmStatic
    fun verticalInset(cornerRadius: Float, maxShadowSize: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize * 1.5f
}
