package app.tabs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposes [TabRowKt.Tab] with the captured arguments.
 */
class TabIndicatorDelegate(
    val selected: Boolean,
    val onClick: () -> Unit,
    val modifier: Modifier?,
    val enabled: Boolean,
    val tabPadding: Float,
    val secondaryPadding: Float,
    val selectedColor: Long,
    val unselectedColor: Long,
    val content: (ColumnScope, Composer?, Int) -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, flags: Int) {
        // All captured values go to Tab in its parameter order; changedFlags gets its low bit set
        // before updateChangedFlags, and defaultFlags is passed unchanged.
        TabRowKt.Tab(
            selected,
            onClick,
            modifier,
            enabled,
            tabPadding,
            secondaryPadding,
            selectedColor,
            unselectedColor,
            content,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
