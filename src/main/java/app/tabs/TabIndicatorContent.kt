/*
 * Draws the tab indicator for the tab at tabIndex. It reads that tab's position and its measured
 * content width, and hands both to TabIndicatorOffset inside a composed modifier. That modifier is
 * then passed to TabIndicatorDefaults.Indicator.
 */
package app.tabs

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo
import e0.c0_2

/**
 * Tab indicator sized to the content width of the tab at [tabIndex].
 */
class TabIndicatorContent(val tabIndex: Int, val variant: Int) :
    (List<TabPosition>, List<TabContentWidth>, Composer?, Int) -> Unit {
    override fun invoke(positions: List<TabPosition>, contents: List<TabContentWidth>, composer: Composer?, changed: Int) {
        val modifier = Modifier
        val composerKey = c0_2.a
        val indicatorDefaults = TabIndicatorDefaults
        // Both lists are read at tabIndex, so each needs an entry there or get throws
        // IndexOutOfBoundsException.
        val tabPosition = positions[tabIndex]
        val contentWidth = contents[tabIndex].width
        val inspectorInfo = NoInspectorInfo
        indicatorDefaults.Indicator(
            modifier.composed(inspectorInfo, TabIndicatorOffset(contentWidth, tabPosition, 0)),
            0.0f,
            0L,
            composer,
            3072,
            0b110
        )
    }
}
