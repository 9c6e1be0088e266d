/*
 * Stores every argument of one g1_2.b call and replays that call when invoked. It passes changed
 * with bit 0 set, through updateChangedFlags, and ignores the force argument.
 */
package app.tabs

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import qm.g1_2
import app.layout.f0_2
import androidx.compose.runtime.updateChangedFlags

internal class TabIndicatorLambda(
    private val modifier: Modifier,
    private val color: Long,
    private val indicatorWidth: Float,
    private val state: f0_2?,
    private val content: (Composer, Int) -> Unit,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        g1_2.b(
            modifier,
            color,
            indicatorWidth,
            state,
            content,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
