/*
 * Bridges a three-argument indicator slot to four-argument content by inserting the captured
 * tabsState width list; invoke forwards positions, that list and composer, with changed fixed at
 * 8.
 */
package app.tabs

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import e0.c0_2

class TabContentsWrapper(
    val content: (List<TabPosition>, List<TabContentWidth>, Composer?, Int) -> Unit,
    val tabsState: SnapshotStateList<TabContentWidth>,
    val variant: Int
) : (List<TabPosition>, Composer?, Int) -> Unit {
    override fun invoke(tabs: List<TabPosition>, composer: Composer?, changed: Int) {
        val composerKey = c0_2.a
        content.invoke(tabs, tabsState, composer, 8)
    }
}
