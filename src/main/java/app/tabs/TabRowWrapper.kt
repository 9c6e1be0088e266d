/*
 * Holds every argument of a TabRow call so that the call can be repeated later with the same
 * values through invoke.
 */
package app.tabs

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposes [TabRowKt.TabRow] with the captured arguments.
 */
class TabRowWrapper<T>(
    val tabs: ImmutableList<T>,
    val selectedIndex: Int,
    val onSelect: (Int) -> Unit,
    val modifier: Modifier?,
    val tabPadding: Float,
    val indicator: (List<TabPosition>, List<TabContentWidth>, Composer?, Int) -> Unit,
    val tabContent: (Boolean, T, Composer?, Int) -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int
) : (Composer?, Int) -> Unit {
    /**
     * The flags argument is not read; the captured changedFlags and defaultFlags decide what
     * TabRow sees. For example, changedFlags 6 becomes 7 before updateChangedFlags.
     */
    override fun invoke(composer: Composer?, flags: Int) {
        // The low bit is set on changedFlags before updateChangedFlags; defaultFlags is passed
        // unchanged.
        TabRowKt.TabRow(
            tabs,
            selectedIndex,
            onSelect,
            modifier,
            tabPadding,
            indicator,
            tabContent,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
