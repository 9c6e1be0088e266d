package app.tabs

import c0.g0_2

/**
 * Recomposes [TabRowKt.TabRow] with the captured arguments.
 */
class TabRowWrapper<T>(
    val tabs: wu.b_2<T>,
    val selectedIndex: Int,
    val onSelect: (Int) -> Unit,
    val modifier: p0.o_2?,
    val tabPadding: Float,
    val indicator: (List<g0_2>, List<TabContentWidth>, e0.m_2?, Int) -> Unit,
    val tabContent: (Boolean, T, e0.m_2?, Int) -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int
) : (e0.m_2?, Int) -> Unit {
    override fun invoke(composer: e0.m_2?, flags: Int) {
        // The low bit is set on changedFlags before c0 is applied; defaultFlags is passed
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
            to.a_2.c0(changedFlags or 1),
            defaultFlags
        )
    }
}
