/*
 * Holds three composable bodies, chosen by kind. Kinds 0 and 1 only run the skip check and emit
 * nothing. Any other kind builds a Column that shows the same two-item list four times. Each of
 * the four reads its own remembered MutableIntState, so their selected indices change
 * independently and last across recompositions. The third and fourth also remember a select
 * callback built once from their state, so every pass reuses the same lambda instance. The
 * companion fields hold one shared instance per kind.
 */
package app.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.persistentListOf
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode

/**
 * invoke only tells apart 0, 1 and everything else, so any kind above 1 acts like kind 2.
 */
internal class TabContentLambda(private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> {
                // The group is skipped when the masked bits equal 2 and the composer is skipping.
                // With other bits this branch falls through, and for kinds 0 and 1 nothing more
                // happens.
                if ((p2 and 0xb) == 2) {
                    val composerImpl = p1 as Composer
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
            }
            1 -> {
                if ((p2 and 0xb) == 2) {
                    val composerImpl = p1 as Composer
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
            }
            else -> {
                // The Column below is built only when this check fails; a skipped group keeps the
                // nodes from the last pass.
                if ((p2 and 0xb) == 2) {
                    val composerImpl = p1 as Composer
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Column showing the items in four variants, each with its own remembered selected index
                val composerImpl = p1 as Composer
                // Same node set-up as the padded tab box: the Applier check, create or reuse, then
                // policy, locals and hash.
                composerImpl.startReplaceableGroup(-483455358)
                val columnModifier = Modifier
                // The Top and Start column policy is computed on every pass and is set on the node
                // through SetMeasurePolicy.
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                @OptIn(InternalComposeApi::class) val compositeKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                val skippableUpdate = modifierMaterializerOf(columnModifier)
                if (composerImpl.applier !is Applier<*>) {
                    error("Invalid applier")
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    composerImpl.updateRememberedValue(compositeKeyHash)
                    composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
                }
                // The plain Modifier is materialized onto the node after it is created or reused
                // and before the content group opens.
                skippableUpdate.invoke(SkippableUpdater<Any?>(composerImpl), composerImpl, 0)
                composerImpl.startReplaceableGroup(2058660585)
                // items is rebuilt on every pass and shared by all four variants, so each lists
                // the same two entries in the same order.
                val items = persistentListOf("Full Website", "Test Phone Number")

                // Each remember sits in its own replaceable group with a fixed key. Reordering or
                // removing one of these groups would give this variant another variant's stored
                // state.
                composerImpl.startReplaceableGroup(1805853030)
                // If rememberedValue() returns Composer.Empty, a new state starting at 0 is made and
                // stored with updateRememberedValue, so later passes get the same one.
                var firstRemembered = composerImpl.rememberedValue()
                val emptyMarker = Composer.Empty
                if (firstRemembered === emptyMarker) {
                    firstRemembered = mutableIntStateOf(0)
                    composerImpl.updateRememberedValue(firstRemembered)
                }
                val firstSelection = firstRemembered as MutableIntState
                composerImpl.endReplaceableGroup()
                val firstState = firstSelection as MutableIntState
                // The first variant gets the current index and a lambda built from items, this
                // state and 0. The key 1731871636 lets composableLambda keep that lambda across
                // passes.
                z_2.c(
                    firstState.intValue, 1572864, 62, 0L, 0L, composerImpl, null, null,
                    composableLambda(composerImpl, 1731871636, true, k_2(items, firstState, 0)),
                    null
                )

                composerImpl.startReplaceableGroup(1805853555)
                var secondRemembered = composerImpl.rememberedValue()
                if (secondRemembered === emptyMarker) {
                    secondRemembered = mutableIntStateOf(0)
                    composerImpl.updateRememberedValue(secondRemembered)
                }
                val secondSelection = secondRemembered as MutableIntState
                composerImpl.endReplaceableGroup()
                val secondState = secondSelection as MutableIntState
                // This follows the first variant, with k_2 variant 1. Reading intValue here makes
                // this scope recompose when the second index changes.
                z_2.a(
                    secondState.intValue, null, 0L, 0L, 0.0f, null, null,
                    composableLambda(composerImpl, -1815184052, true, k_2(items, secondState, 1)),
                    composerImpl, 12582912, 126
                )

                composerImpl.startReplaceableGroup(1805854166)
                var thirdRemembered = composerImpl.rememberedValue()
                if (thirdRemembered === emptyMarker) {
                    thirdRemembered = mutableIntStateOf(0)
                    composerImpl.updateRememberedValue(thirdRemembered)
                }
                val thirdSelection = thirdRemembered as MutableIntState
                composerImpl.endReplaceableGroup()
                val thirdState = thirdSelection as MutableIntState
                val thirdIndex = thirdState.intValue
                composerImpl.startReplaceableGroup(1805854382)
                // The callback is made from l_2 with the third state and 0 only when nothing is
                // stored yet, so later passes get the same instance back.
                var thirdOnSelect = composerImpl.rememberedValue()
                if (thirdOnSelect === emptyMarker) {
                    thirdOnSelect = l_2(thirdState, 0)
                    composerImpl.updateRememberedValue(thirdOnSelect)
                }
                @Suppress("UNCHECKED_CAST")
                val onThirdSelect = thirdOnSelect as (Int) -> Unit
                composerImpl.endReplaceableGroup()
                z_2.d(items, thirdIndex, onThirdSelect, null, null, m_2.c, composerImpl, 196998, 24)

                composerImpl.startReplaceableGroup(1805854555)
                var fourthRemembered = composerImpl.rememberedValue()
                if (fourthRemembered === emptyMarker) {
                    fourthRemembered = mutableIntStateOf(0)
                    composerImpl.updateRememberedValue(fourthRemembered)
                }
                val fourthSelection = fourthRemembered as MutableIntState
                composerImpl.endReplaceableGroup()
                val fourthState = fourthSelection as MutableIntState
                val fourthIndex = fourthState.intValue
                composerImpl.startReplaceableGroup(1805854791)
                var fourthOnSelect = composerImpl.rememberedValue()
                if (fourthOnSelect === emptyMarker) {
                    // Same as the third variant's callback, but with 1. Each callback belongs to
                    // its own state, so the two never share an index.
                    fourthOnSelect = l_2(fourthState, 1)
                    composerImpl.updateRememberedValue(fourthOnSelect)
                }
                @Suppress("UNCHECKED_CAST")
                val onFourthSelect = fourthOnSelect as (Int) -> Unit
                composerImpl.endReplaceableGroup()
                z_2.b(items, fourthIndex, onFourthSelect, null, 0.0f, null, m_2.d, composerImpl, 1573254, 56)

                // The groups close in reverse of their opening: the content group, then the node,
                // then the two groups opened around the measure policy.
                composerImpl.endReplaceableGroup()
                composerImpl.endNode()
                composerImpl.endReplaceableGroup()
                composerImpl.endReplaceableGroup()
            }
        }
    }

    /**
     * One shared instance per kind. Empty and EmptySecond only ever skip or return.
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
