package app.tabs

import c0.g0_2
import e0.v2_2
import qm.u0_2

internal class TabLambda(
    private val tabOffset: Float,
    private val sizes: Any,
    private val kind: Int
) : Function3<Any, Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        return when (kind) {
            0 -> {
                // Animated width and centred offset of the indicator under the tab
                val modifier = p1 as p0.o_2
                val composerImpl = p2 as e0.b0_2
                // Each W call is matched by a later s call in the same branch; keep them paired
                // and keep the key constants.
                composerImpl.W(-1990208383)
                val easing = r.y_2.a
                // Both animations use the same 250 spec and easing, so width and offset change in
                // step.
                val currentTabWidth = r.g_2.a(
                    tabOffset,
                    u0_2.A(250, easing),
                    "Current Tab Width",
                    composerImpl,
                    384,
                    8
                )
                val spec = sizes as g0_2
                val left = spec.a
                // right is left plus b: left 10 and b 40 give right 50.
                val right = spec.b + left
                // Target is the span's midpoint minus half the width: left 10, right 50, width 20
                // give (50 + 10 - 20) / 2 = 20, which centres the indicator over 10..50.
                val currentTabPosition = r.g_2.a(
                    (right + left - tabOffset) / 2,
                    u0_2.A(250, easing),
                    "TabRow Indicator Offset",
                    composerImpl,
                    384,
                    8
                )
                // The animated offset is applied before the animated width, both read from the
                // current state values.
                val offset = androidx.compose.foundation.layout.b_2.f(
                    androidx.compose.foundation.layout.a_2.c(
                        androidx.compose.foundation.layout.b_2.g(
                            androidx.compose.foundation.layout.b_2.d(modifier),
                            p0.a_2.D
                        ),
                        (currentTabPosition.value as z1.d_2).A
                    ),
                    (currentTabWidth.value as z1.d_2).A
                )
                composerImpl.s(false)
                offset
            }
            else -> {
                // Padded box around the tab content
                val rowScope = p1 as v.t_2
                val composer = p2 as e0.m_2
                var changed = (p3 as Number).toInt()
                // When the scope's three change bits are zero, f(rowScope) decides them: 4 if it
                // returns true, 2 if false.
                if ((changed and 0xe) == 0) {
                    changed = changed or (if ((composer as e0.b0_2).f(rowScope)) 4 else 2)
                }
                // The box is skipped only when the bits masked by 0x5b equal 18 and z() allows it.
                if ((changed and 0x5b) == 18 && (composer as e0.b0_2).z()) {
                    (composer as e0.b0_2).R()
                } else {
                    val paddingModifier = androidx.compose.foundation.layout.a_2.e(tabOffset)
                    @Suppress("UNCHECKED_CAST")
                    val content = sizes as (v.t_2, e0.m_2, Int) -> Unit
                    val composerImpl = composer as e0.b0_2
                    composerImpl.W(733328855)
                    val measurePolicy = v.m_2.b(p0.a_2.A, false, composerImpl)
                    composerImpl.W(-1323940314)
                    val compositeKeyHash = bn.o_2.D(composerImpl)
                    val localMap = composerImpl.o()
                    val nodeFactory = g1.m_2.b
                    val skippableUpdate = androidx.compose.ui.layout.a_2.h(paddingModifier)
                    // If the applier is not an e0.e_2, N() is called before any node is made.
                    if (composerImpl.a !is e0.e_2) {
                        bn.o_2.N()
                    }
                    composerImpl.Y()
                    // When M is set, a node is created from nodeFactory; otherwise i0() is called.
                    if (composerImpl.M) {
                        composerImpl.n(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    bn.o_2.f0(composerImpl, measurePolicy, g1.m_2.e)
                    bn.o_2.f0(composerImpl, localMap, g1.m_2.d)
                    val setCompositeKeyHash = g1.m_2.f
                    // The hash is written only when M is set or the stored value differs.
                    if (composerImpl.M || composerImpl.C() != compositeKeyHash) {
                        composerImpl.g0(compositeKeyHash)
                        composerImpl.b(compositeKeyHash, setCompositeKeyHash)
                    }
                    skippableUpdate.invoke(v2_2(composerImpl), composerImpl, 0)
                    composerImpl.W(2058660585)
                    // Only the scope's change bits (0xe) reach the content.
                    content.invoke(rowScope, composerImpl, changed and 0xe)
                    // These four closing calls balance the groups opened above.
                    composerImpl.s(false)
                    composerImpl.s(true)
                    composerImpl.s(false)
                    composerImpl.s(false)
                }
                Unit
            }
        }
    }
}
