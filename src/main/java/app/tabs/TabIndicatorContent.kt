package app.tabs

import androidx.compose.ui.platform.r1_2
import c0.g0_2
import e0.c0_2

/**
 * Tab indicator sized to the content width of the tab at [tabIndex].
 */
class TabIndicatorContent(val tabIndex: Int, val variant: Int) :
    (List<g0_2>, List<TabContentWidth>, e0.m_2?, Int) -> Unit {
    override fun invoke(positions: List<g0_2>, contents: List<TabContentWidth>, composer: e0.m_2?, changed: Int) {
        val modifier = p0.l_2.c
        val composerKey = c0_2.a
        val indicatorDefaults = TabIndicatorDefaults
        // Both lists are read at the same tabIndex, so each needs at least tabIndex + 1 entries,
        // or this throws IndexOutOfBoundsException.
        val tabPosition = positions[tabIndex]
        val contentWidth = contents[tabIndex].width
        val inspectorInfo = r1_2.a
        indicatorDefaults.Indicator(
            to.a_2.m(modifier, inspectorInfo, TabIndicatorOffset(contentWidth, tabPosition, 0)),
            0.0f,
            0L,
            composer,
            3072,
            0b110
        )
    }
}
