package motion

import kotlin.jvm.internal.Lambda
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces

/**
 * Kind 0 turns a colour into a four-component vector; any other kind builds
 * a converter for the given colour space.
 */
public class ColorLambda(public val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // The colour is converted into Oklab first, so the components read below are in
                // that space.
                val color = (input as Color).convert(ColorSpaces.Oklab)
                val red = color.red
                val green = color.green
                val blue = color.blue
                val alpha = color.alpha
                // Alpha is the first component; DispatchLambda kind 0 reads it back from the same
                // slot.
                return AnimationVector4D(alpha, red, green, blue)
            }
            else -> {
                val colorSpace = input as ColorSpace
                val toColor = DispatchLambda(0, colorSpace)
                // Pairs fromVector with a kind 0 DispatchLambda that maps vectors back into the
                // given space.
                return TwoWayConverter(fromVector as (Color) -> AnimationVector4D, toColor as (AnimationVector4D) -> Color)
            }
        }
    }

    public companion object {
        @JvmField
        public val fromVector: ColorLambda = ColorLambda(0)

        @JvmField
        public val fromColorSpace: ColorLambda = ColorLambda(1)
    }
}
