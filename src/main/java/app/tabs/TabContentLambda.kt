package app.tabs

import e0.f3_2
import e0.m1_2
import e0.v2_2

internal class TabContentLambda(private val kind: Int) : Function2<e0.m_2, Int, Unit> {
    override fun invoke(p1: e0.m_2, p2: Int) {
        // Kinds 0 and 1 only check for skipping and emit nothing; kind 2 builds the sample column.
        when (kind) {
            0 -> {
                if ((p2 and 0xb) == 2) {
                    val composerImpl = p1 as e0.b0_2
                    if (composerImpl.z()) {
                        composerImpl.R()
                        return
                    }
                }
            }
            1 -> {
                if ((p2 and 0xb) == 2) {
                    val composerImpl = p1 as e0.b0_2
                    if (composerImpl.z()) {
                        composerImpl.R()
                        return
                    }
                }
            }
            else -> {
                if ((p2 and 0xb) == 2) {
                    val composerImpl = p1 as e0.b0_2
                    if (composerImpl.z()) {
                        composerImpl.R()
                        return
                    }
                }
                // Column showing the items in four variants, each with its own remembered selected index
                val composerImpl = p1 as e0.b0_2
                // Same node set-up as the padded tab box: the e0.e_2 check, create or reuse, then
                // policy, locals and hash.
                composerImpl.W(-483455358)
                val columnModifier = p0.l_2.c
                val measurePolicy = v.s_2.a(v.f_2.b, p0.a_2.G, composerImpl)
                composerImpl.W(-1323940314)
                val compositeKeyHash = bn.o_2.D(composerImpl)
                val localMap = composerImpl.o()
                val nodeFactory = g1.m_2.b
                val skippableUpdate = androidx.compose.ui.layout.a_2.h(columnModifier)
                if (composerImpl.a !is e0.e_2) {
                    bn.o_2.N()
                }
                composerImpl.Y()
                if (composerImpl.M) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                bn.o_2.f0(composerImpl, measurePolicy, g1.m_2.e)
                bn.o_2.f0(composerImpl, localMap, g1.m_2.d)
                val setCompositeKeyHash = g1.m_2.f
                if (composerImpl.M || composerImpl.C() != compositeKeyHash) {
                    composerImpl.g0(compositeKeyHash)
                    composerImpl.b(compositeKeyHash, setCompositeKeyHash)
                }
                skippableUpdate.invoke(v2_2(composerImpl), composerImpl, 0)
                composerImpl.W(2058660585)
                // All four variants share this one items value built from the two labels.
                val items = xu.g_2.B.l(bu.m_2.S(arrayOf("Full Website", "Test Phone Number")))

                composerImpl.W(1805853030)
                // If C() returns the e0.l_2.A marker, a new state starting at 0 is created and
                // stored with g0, so later passes get the same one.
                var firstRemembered = composerImpl.C()
                val emptyMarker = e0.l_2.A
                if (firstRemembered === emptyMarker) {
                    firstRemembered = com.bumptech.glide.c_2.h0(0)
                    composerImpl.g0(firstRemembered)
                }
                val firstSelection = firstRemembered as m1_2
                composerImpl.s(false)
                val firstState = firstSelection as f3_2
                // Each of the first two variants gets the shared items, its own state and a
                // number: 0 here, 1 below.
                z_2.c(
                    firstState.d(), 1572864, 62, 0L, 0L, composerImpl, null, null,
                    bn.o_2.u(composerImpl, 1731871636, k_2(items, firstState, 0)),
                    null
                )

                // Each remembered value sits in its own group with a distinct key, so the four
                // states stay separate.
                composerImpl.W(1805853555)
                var secondRemembered = composerImpl.C()
                if (secondRemembered === emptyMarker) {
                    secondRemembered = com.bumptech.glide.c_2.h0(0)
                    composerImpl.g0(secondRemembered)
                }
                val secondSelection = secondRemembered as m1_2
                composerImpl.s(false)
                val secondState = secondSelection as f3_2
                z_2.a(
                    secondState.d(), null, 0L, 0L, 0.0f, null, null,
                    bn.o_2.u(composerImpl, -1815184052, k_2(items, secondState, 1)),
                    composerImpl, 12582912, 126
                )

                composerImpl.W(1805854166)
                var thirdRemembered = composerImpl.C()
                if (thirdRemembered === emptyMarker) {
                    thirdRemembered = com.bumptech.glide.c_2.h0(0)
                    composerImpl.g0(thirdRemembered)
                }
                val thirdSelection = thirdRemembered as m1_2
                composerImpl.s(false)
                val thirdState = thirdSelection as f3_2
                val thirdIndex = thirdState.d()
                composerImpl.W(1805854382)
                // The select callback is remembered the same way, so one l_2 built around
                // thirdState is passed on every pass.
                var thirdOnSelect = composerImpl.C()
                if (thirdOnSelect === emptyMarker) {
                    // l_2 takes the state and a number: 0 here, 1 for the fourth variant.
                    thirdOnSelect = l_2(thirdState, 0)
                    composerImpl.g0(thirdOnSelect)
                }
                @Suppress("UNCHECKED_CAST")
                val onThirdSelect = thirdOnSelect as (Int) -> Unit
                composerImpl.s(false)
                // The last two variants take the items, the current index and a select callback.
                z_2.d(items, thirdIndex, onThirdSelect, null, null, m_2.c, composerImpl, 196998, 24)

                composerImpl.W(1805854555)
                var fourthRemembered = composerImpl.C()
                if (fourthRemembered === emptyMarker) {
                    fourthRemembered = com.bumptech.glide.c_2.h0(0)
                    composerImpl.g0(fourthRemembered)
                }
                val fourthSelection = fourthRemembered as m1_2
                composerImpl.s(false)
                val fourthState = fourthSelection as f3_2
                val fourthIndex = fourthState.d()
                composerImpl.W(1805854791)
                var fourthOnSelect = composerImpl.C()
                if (fourthOnSelect === emptyMarker) {
                    fourthOnSelect = l_2(fourthState, 1)
                    composerImpl.g0(fourthOnSelect)
                }
                @Suppress("UNCHECKED_CAST")
                val onFourthSelect = fourthOnSelect as (Int) -> Unit
                composerImpl.s(false)
                z_2.b(items, fourthIndex, onFourthSelect, null, 0.0f, null, m_2.d, composerImpl, 1573254, 56)

                // These closing calls balance the column's groups opened above.
                composerImpl.s(false)
                composerImpl.s(true)
                composerImpl.s(false)
                composerImpl.s(false)
            }
        }
    }

    /**
     * Shared instances: Empty and EmptySecond behave alike, and only Sample emits content.
     */
    companion object {
        @JvmField
        val Empty = TabContentLambda(0)

        @JvmField
        val EmptySecond = TabContentLambda(1)

        @JvmField
        val Sample = TabContentLambda(2)
    }
}
