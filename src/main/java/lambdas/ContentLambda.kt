package lambdas

import androidx.compose.runtime.Composer
import com.bumptech.glide.c_2

class ContentLambda(
    private val selected: Boolean,
    private val content: () -> Any,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, number: Int) {
        // Bit 0 of changedFlags is always set before delegating, so 4 becomes 5.
        c_2.a(selected, content, composer, changedFlags or 0x1, defaultFlags)
    }
}
