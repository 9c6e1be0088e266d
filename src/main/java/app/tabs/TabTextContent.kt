/*
 * Shows the given string with Text, using all of its defaults. It passes 0 as the text's change
 * bits, so Text checks for itself whether the string changed. Both kind branches do the same
 * thing. Each skips when bits 0xb of changed equal 2 and the composer is skipping, and otherwise
 * emits the text, so kind has no effect on the output.
 */
package app.tabs

import androidx.compose.runtime.Composer
import androidx.compose.material.Text

internal class TabTextContent(
    private val text: String,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // With bits 0xb equal to 2 and skipping true, skipToGroupEnd() runs and no
                // text is emitted.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as Composer
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                Text(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070
                )
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as Composer
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                Text(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070
                )
            }
        }
    }
}
