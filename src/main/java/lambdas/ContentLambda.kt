package lambdas

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class ContentLambda(
    private val selected: Boolean,
    private val content: () -> Any,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, number: Int) {
        // Bit 0 of changedFlags is always set before delegating, so 4 becomes 5.
        // BackHandler is composable: it is called in its compiled form, with the composer and the flags.
        val backHandler: @Composable (Boolean, () -> Unit) -> Unit = { enabled, onBack -> BackHandler(enabled, onBack) }
        @Suppress("UNCHECKED_CAST")
        (backHandler as (Boolean, () -> Any, Composer, Int) -> Unit).invoke(selected, content, composer, changedFlags or 0x1)
    }
}
