package motion

import kotlin.jvm.internal.Lambda
import app.functions.k_2
import r.f1_2
import r.p_2

/**
 * Kind 0 turns a colour into a four-component vector; any other kind builds
 * a converter for the given colour space.
 */
public class ColorLambda(public val kind: Int) : Lambda<Any?>(1), k_2 {

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // The colour is converted into v0.f_2.e first, so the components read below are in
                // that space.
                val color = u0.k_2.a((input as u0.k_2).a, v0.f_2.e)
                val red = u0.k_2.h(color)
                val green = u0.k_2.g(color)
                val blue = u0.k_2.e(color)
                val alpha = u0.k_2.d(color)
                // Alpha is the first component; DispatchLambda kind 0 reads it back from the same
                // slot.
                return p_2(alpha, red, green, blue)
            }
            else -> {
                val colorSpace = input as v0.d_2
                val toColor = DispatchLambda(0, colorSpace)
                // Pairs fromVector with a kind 0 DispatchLambda that maps vectors back into the
                // given space.
                return f1_2.a(fromVector, toColor)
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
