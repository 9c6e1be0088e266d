package app.tabs

import com.launchdarkly.sdk.android.i0_2
import e0.b0_2
import e0.c0_2
import e0.f3_2
import e0.m1_2

/**
 * Emits one tab per title; the selected tab is the one at the index held by [selectionState].
 */
class TabRowContent(val tabList: wu.d_2<*>, selectionState: f3_2, val variant: Int) : (e0.m_2?, Int) -> Unit {
    val selectionState: m1_2 = selectionState

    override fun invoke(composer: e0.m_2?, changed: Int) {
        val empty = e0.l_2.A
        // Variant 0 gives Tab no padding; any other variant passes 20f, with different group keys
        // and flag values.
        when (variant) {
            0 -> {
                if (changed and 0xB == 2 && (composer as b0_2).z()) {
                    composer.R()
                } else {
                    val composerKey = c0_2.a
                    val iterable: Iterable<*> = tabList
                    var iterIndex = 0
                    for (element in iterable) {
                        // iterIndex starts at zero and only increments, so this guard can trip
                        // only after an Int overflow.
                        if (iterIndex < 0) {
                            i0_2.e0()
                            throw NullPointerException()
                        }
                        // Every element must be a String; any other type throws ClassCastException
                        // here.
                        val tab = element as String
                        val index = iterIndex
                        val selection = selectionState as f3_2
                        // The selection is read again for each tab, and only the tab whose index
                        // equals selection.d() is selected.
                        val tabSelected = index == selection.d()
                        val composerImpl = composer as b0_2
                        composerImpl.W(-2135557024)
                        val indexChanged = composerImpl.d(index)
                        val cachedLambda = composerImpl.C()
                        // A new SelectTabAction is built only when indexChanged is true or nothing
                        // is cached yet; otherwise the cached action is reused for this tab.
                        val lambda: () -> Unit = if (indexChanged || cachedLambda === empty) {
                            val created = SelectTabAction(selection, index, 0)
                            composerImpl.g0(created)
                            created
                        } else {
                            cachedLambda as () -> Unit
                        }
                        composerImpl.s(false)
                        TabRowKt.Tab(
                            tabSelected,
                            lambda,
                            null,
                            false,
                            0.0f,
                            0.0f,
                            0L,
                            0L,
                            bn.o_2.u(composerImpl, 1556689336, TabLabelContent(tab, 0)),
                            composerImpl,
                            100663296,
                            252
                        )
                        iterIndex++
                    }
                    val composerKeyAfter = c0_2.a
                }
            }
            else -> {
                if (changed and 0xB == 2 && (composer as b0_2).z()) {
                    composer.R()
                } else {
                    val composerKey = c0_2.a
                    val iterable: Iterable<*> = tabList
                    var iterIndex = 0
                    for (element in iterable) {
                        if (iterIndex < 0) {
                            i0_2.e0()
                            throw NullPointerException()
                        }
                        val tab = element as String
                        val index = iterIndex
                        val selection = selectionState as f3_2
                        val tabSelected = index == selection.d()
                        // Unlike variant 0, these tabs get 20f as the padding argument of Tab.
                        val padding = 20f
                        val unitMarker: y1.u_2 = z1.d_2.B
                        val composerImpl = composer as b0_2
                        composerImpl.W(-2135556424)
                        val indexChanged = composerImpl.d(index)
                        val cachedLambda = composerImpl.C()
                        val lambda: () -> Unit = if (indexChanged || cachedLambda === empty) {
                            val created = SelectTabAction(selection, index, 1)
                            composerImpl.g0(created)
                            created
                        } else {
                            cachedLambda as () -> Unit
                        }
                        composerImpl.s(false)
                        TabRowKt.Tab(
                            tabSelected,
                            lambda,
                            null,
                            false,
                            padding,
                            0.0f,
                            0L,
                            0L,
                            bn.o_2.u(composerImpl, -30077328, TabLabelContent(tab, 1)),
                            composerImpl,
                            100687872,
                            236
                        )
                        iterIndex++
                    }
                    val composerKeyAfter = c0_2.a
                }
            }
        }
    }
}
