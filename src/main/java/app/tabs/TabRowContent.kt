/*
 * Composes a row of tabs from a list of String titles, with the selected tab taken from a shared
 * MutableIntState. Each tab caches a SelectTabAction that writes its index into that state on
 * click, and shows a TabLabelContent with its title. variant chooses between two forms that differ
 * only in tab padding, group and lambda keys, and the flags passed to Tab.
 */
package app.tabs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.composableLambda
import e0.c0_2
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.ui.unit.Dp

/**
 * Emits one tab per title; the selected tab is the one at the index held by [selectionState].
 */
class TabRowContent(val tabList: ImmutableList<*>, selectionState: MutableIntState, val variant: Int) : (Composer?, Int) -> Unit {
    /**
     * Shared with every SelectTabAction built below: they write it on click, and each pass reads
     * it to pick the selected tab.
     */
    val selectionState: MutableIntState = selectionState

    override fun invoke(composer: Composer?, changed: Int) {
        val empty = Composer.Empty
        // Variant 0 uses zero tab padding; any other value uses 20.
        when (variant) {
            0 -> {
                if (changed and 0xB == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerKey = c0_2.a
                    val iterable: Iterable<*> = tabList
                    var iterIndex = 0
                    for (element in iterable) {
                        // iterIndex turns negative only after Int overflow, past Int.MAX_VALUE
                        // titles.
                        if (iterIndex < 0) {
                            throw ArithmeticException("Index overflow has happened.")
                            throw NullPointerException()
                        }
                        // Each element must be a String; any other element fails this cast with
                        // ClassCastException.
                        val tab = element as String
                        val index = iterIndex
                        val selection = selectionState as MutableIntState
                        // The selection is read again for each tab, and only the tab whose index
                        // equals selection.intValue is selected.
                        val tabSelected = index == selection.intValue
                        val composerImpl = composer as Composer
                        // The group keeps this tab's cached click action in its own slot across
                        // passes.
                        composerImpl.startReplaceableGroup(-2135557024)
                        val indexChanged = composerImpl.changed(index)
                        val cachedLambda = composerImpl.rememberedValue()
                        // Only index is compared, so a cached action keeps the selection object it
                        // was built with. On first composition at index 0, cachedLambda is Empty,
                        // and SelectTabAction(selection, 0, 0) is created and stored.
                        val lambda: () -> Unit = if (indexChanged || cachedLambda === empty) {
                            val created = SelectTabAction(selection, index, 0)
                            composerImpl.updateRememberedValue(created)
                            created
                        } else {
                            cachedLambda as () -> Unit
                        }
                        composerImpl.endReplaceableGroup()
                        // The title is wrapped in a composableLambda of TabLabelContent, which
                        // draws it as Text.
                        TabRowKt.Tab(
                            tabSelected,
                            lambda,
                            null,
                            false,
                            0.0f,
                            0.0f,
                            0L,
                            0L,
                            composableLambda(composerImpl, 1556689336, true, TabLabelContent(tab, 0)),
                            composerImpl,
                            100663296,
                            252
                        )
                        // Incremented after Tab, so the next title gets the following index.
                        iterIndex++
                    }
                    val composerKeyAfter = c0_2.a
                }
            }
            else -> {
                if (changed and 0xB == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerKey = c0_2.a
                    val iterable: Iterable<*> = tabList
                    var iterIndex = 0
                    for (element in iterable) {
                        if (iterIndex < 0) {
                            throw ArithmeticException("Index overflow has happened.")
                            throw NullPointerException()
                        }
                        val tab = element as String
                        val index = iterIndex
                        val selection = selectionState as MutableIntState
                        val tabSelected = index == selection.intValue
                        // Passed as Tab's padding argument instead of 0.
                        val padding = 20f
                        val unitMarker: Dp.Companion = Dp.Companion
                        val composerImpl = composer as Composer
                        composerImpl.startReplaceableGroup(-2135556424)
                        val indexChanged = composerImpl.changed(index)
                        val cachedLambda = composerImpl.rememberedValue()
                        val lambda: () -> Unit = if (indexChanged || cachedLambda === empty) {
                            // Same caching rule as in variant 0, but the action is built with
                            // variant 1.
                            val created = SelectTabAction(selection, index, 1)
                            composerImpl.updateRememberedValue(created)
                            created
                        } else {
                            cachedLambda as () -> Unit
                        }
                        composerImpl.endReplaceableGroup()
                        // Besides padding, this call differs from variant 0 in its composable
                        // lambda key and its flag values.
                        TabRowKt.Tab(
                            tabSelected,
                            lambda,
                            null,
                            false,
                            padding,
                            0.0f,
                            0L,
                            0L,
                            composableLambda(composerImpl, -30077328, true, TabLabelContent(tab, 1)),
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
