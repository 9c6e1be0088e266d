/*
 * Composes one tab per item of tabs, pairing each item with its position. For each item it caches
 * a TabClickAction that reports the index to onSelect. It marks the tab selected when the index
 * equals selectedIndex. It passes a TabItemLayout as content, so every tab writes its measured
 * width into widths at that index.
 */
package app.tabs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Density
import kotlinx.collections.immutable.ImmutableList
import e0.c0_2

/**
 * Emits one tab per item of [tabs].
 */
class TabItemsColumn<T>(
    val tabs: ImmutableList<T>,
    val selectedIndex: Int,
    val onSelect: (Int) -> Unit,
    val tabPadding: Float,
    val widths: SnapshotStateList<TabContentWidth>,
    val density: Density,
    val tabContent: (Boolean, T, Composer?, Int) -> Unit
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        if (changed and 0xB == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val composerKey = c0_2.a
            val iterator = tabs.iterator()
            var index = 0
            while (iterator.hasNext()) {
                val item = iterator.next()
                val nextIndex = index + 1
                // index becomes negative only after Int overflow, that is, past Int.MAX_VALUE
                // items.
                if (index < 0) {
                    throw ArithmeticException("Index overflow has happened.")
                    throw NullPointerException()
                }
                // With selectedIndex 1 only the second tab is selected; an out-of-range
                // selectedIndex selects none.
                val selected = index == selectedIndex
                val composerImpl = composer as Composer
                // The group keeps this tab's cached click action in its own slot.
                composerImpl.startReplaceableGroup(389923765)
                // `or` runs changedInstance(onSelect) and changed(index) each pass; if either reports
                // true, a new TabClickAction replaces the cached one.
                val actionChanged = composerImpl.changedInstance(onSelect) or composerImpl.changed(index)
                var remembered = composerImpl.rememberedValue()
                if (actionChanged || remembered === Composer.Empty) {
                    remembered = TabClickAction(onSelect, index, 0)
                    composerImpl.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composerImpl.endReplaceableGroup()
                // TabItemLayout gets the same index and selected value, so the width lands in
                // widths[index] and the content sees its own state.
                TabRowKt.Tab(
                    selected,
                    onClick,
                    null,
                    false,
                    tabPadding,
                    0.0f,
                    0L,
                    0L,
                    composableLambda(composerImpl, 775272781, true, TabItemLayout(widths, index, density, tabContent, selected, item)),
                    composerImpl,
                    100663296,
                    236
                )
                index = nextIndex
            }
            val composerKeyAfter = c0_2.a
        }
    }
}
