package app.tabs

import c0.g0_2
import e0.c0_2

class TabContentsWrapper(
    val content: (List<g0_2>, List<TabContentWidth>, e0.m_2?, Int) -> Unit,
    val tabsState: n0.x_2<TabContentWidth>,
    val variant: Int
) : (List<g0_2>, e0.m_2?, Int) -> Unit {
    override fun invoke(tabs: List<g0_2>, composer: e0.m_2?, changed: Int) {
        val composerKey = c0_2.a
        // Passes tabsState as the width list and always 8 as flags, whatever changed holds.
        content.invoke(tabs, tabsState, composer, 8)
    }
}
