package app.tabs

import com.launchdarkly.sdk.android.i0_2
import e0.b0_2
import e0.c0_2

/**
 * Emits one tab per item of [tabs].
 */
class TabItemsColumn<T>(
    val tabs: wu.b_2<T>,
    val selectedIndex: Int,
    val onSelect: (Int) -> Unit,
    val tabPadding: Float,
    val widths: n0.x_2<TabContentWidth>,
    val density: z1.b_2,
    val tabContent: (Boolean, T, e0.m_2?, Int) -> Unit
) : (e0.m_2?, Int) -> Unit {
    override fun invoke(composer: e0.m_2?, changed: Int) {
        if (changed and 0xB == 2 && (composer as b0_2).z()) {
            composer.R()
        } else {
            val composerKey = c0_2.a
            val iterator = tabs.iterator()
            var index = 0
            while (iterator.hasNext()) {
                val item = iterator.next()
                val nextIndex = index + 1
                // index starts at zero and rises by one per item, so this fires only after an Int
                // overflow.
                if (index < 0) {
                    i0_2.e0()
                    throw NullPointerException()
                }
                // Only the item at selectedIndex is selected; an out-of-range selectedIndex
                // selects none.
                val selected = index == selectedIndex
                val composerImpl = composer as b0_2
                composerImpl.W(389923765)
                // `or` evaluates both h(onSelect) and d(index) on every pass; if either reports
                // true, a new TabClickAction replaces the cached one.
                val actionChanged = composerImpl.h(onSelect) or composerImpl.d(index)
                var remembered = composerImpl.C()
                if (actionChanged || remembered === e0.l_2.A) {
                    remembered = TabClickAction(onSelect, index, 0)
                    composerImpl.g0(remembered)
                }
                val onClick = remembered as () -> Unit
                composerImpl.s(false)
                TabRowKt.Tab(
                    selected,
                    onClick,
                    null,
                    false,
                    tabPadding,
                    0.0f,
                    0L,
                    0L,
                    bn.o_2.u(composerImpl, 775272781, TabItemLayout(widths, index, density, tabContent, selected, item)),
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
