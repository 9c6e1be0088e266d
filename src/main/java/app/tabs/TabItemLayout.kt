package app.tabs

import e0.b0_2
import e0.c0_2
import e0.v2_2
import e0.z1_2

/**
 * Content of one tab: records the tab's measured width and shows [tabContent] inside a box.
 */
class TabItemLayout<T>(
    val widths: n0.x_2<TabContentWidth>,
    val index: Int,
    val density: z1.b_2,
    val tabContent: (Boolean, T, e0.m_2?, Int) -> Unit,
    val selected: Boolean,
    val item: T
) : (v.t_2, e0.m_2?, Int) -> Unit {
    override fun invoke(scope: v.t_2, composer: e0.m_2?, changed: Int) {
        // Content is emitted unless the 0x51 bits of changed equal 16 and z() also holds.
        if (changed and 0x51 == 16 && (composer as b0_2).z()) {
            composer.R()
        } else {
            val composerKey = c0_2.a
            val modifier = p0.l_2.c
            val composerImpl = composer as b0_2
            composerImpl.W(830304636)
            val widthsChanged = composerImpl.f(widths)
            // `or` does not short-circuit, so f and d run for all three inputs on every pass.
            val indexChanged = widthsChanged or composerImpl.d(index)
            val inputsChanged = indexChanged or composerImpl.f(density)
            var remembered = composerImpl.C()
            // A new TabWidthUpdater is cached whenever widths, index or density change, so it
            // writes to the current list and slot.
            if (inputsChanged || remembered === e0.l_2.A) {
                remembered = TabWidthUpdater(widths, index, density, 0)
                composerImpl.g0(remembered)
            }
            val onPositioned = remembered as (e1.j_2) -> Unit
            composerImpl.s(false)
            val measuredModifier: p0.o_2 = androidx.compose.ui.layout.a_2.i(modifier, onPositioned)

            // Box layout node holding the tab content
            composerImpl.W(733328855)
            val measurePolicy: e1.t_2 = v.m_2.b(p0.a_2.A, false, composerImpl)
            composerImpl.W(-1323940314)
            val keyHash = bn.o_2.D(composerImpl)
            val localMap: z1_2 = composerImpl.o()
            val nodeFactory: g1.l_2 = g1.m_2.b
            val materialized: l0.c_2 = androidx.compose.ui.layout.a_2.h(measuredModifier)
            // Any composerImpl.a that is not an e0.e_2 ends in a NullPointerException after
            // bn.o_2.N().
            if (composerImpl.a !is e0.e_2) {
                bn.o_2.N()
                throw NullPointerException()
            }
            composerImpl.Y()
            if (composerImpl.M) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.i0()
            }
            bn.o_2.f0(composerImpl, measurePolicy, g1.m_2.e)
            bn.o_2.f0(composerImpl, localMap, g1.m_2.d)
            val keyHashSetter: g1.k_2 = g1.m_2.f
            // keyHash is stored again only when M is set or the cached value differs from it.
            if (composerImpl.M || composerImpl.C() != keyHash) {
                composerImpl.g0(keyHash)
                composerImpl.b(keyHash, keyHashSetter)
            }
            materialized.invoke(v2_2(composerImpl), composerImpl, 0)
            composerImpl.W(2058660585)
            tabContent.invoke(selected, item, composerImpl, 0)
            composerImpl.s(false)
            composerImpl.s(true)
            composerImpl.s(false)
            composerImpl.s(false)
        }
    }
}
