/*
 * Composes the body of one tab. A TabWidthUpdater is cached and rebuilt when widths, index or
 * density change. It is attached through onGloballyPositioned, so every layout reports this tab's
 * width into the shared widths list. The body itself is a layout node with a top-start box measure
 * policy, whose child is tabContent called with selected and item. Each startReplaceableGroup must
 * be matched by an endReplaceableGroup in reverse order, and the node calls must run between
 * startReusableNode and endNode.
 */
package app.tabs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import e0.c0_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.modifierMaterializerOf

/**
 * Content of one tab: records the tab's measured width and shows [tabContent] inside a box.
 */
class TabItemLayout<T>(
    val widths: SnapshotStateList<TabContentWidth>,
    val index: Int,
    val density: Density,
    val tabContent: (Boolean, T, Composer?, Int) -> Unit,
    val selected: Boolean,
    val item: T
) : (ColumnScope, Composer?, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer?, changed: Int) {
        // Content is emitted unless the 0x51 bits of changed equal 16 and skipping also holds.
        if (changed and 0x51 == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val composerKey = c0_2.a
            val modifier = Modifier
            val composerImpl = composer as Composer
            // Wraps the cached updater in its own group so the remembered slot stays at a stable
            // position; the group is closed before the modifier is built.
            composerImpl.startReplaceableGroup(830304636)
            val widthsChanged = composerImpl.changed(widths)
            // `or` does not short-circuit, so changed runs for all three inputs on every pass.
            val indexChanged = widthsChanged or composerImpl.changed(index)
            val inputsChanged = indexChanged or composerImpl.changed(density)
            var remembered = composerImpl.rememberedValue()
            // Empty means first composition. For example, if index changes from 2 to 3, a new
            // updater is made so that widths[3] is written instead of widths[2].
            if (inputsChanged || remembered === Composer.Empty) {
                remembered = TabWidthUpdater(widths, index, density, 0)
                composerImpl.updateRememberedValue(remembered)
            }
            val onPositioned = remembered as (LayoutCoordinates) -> Unit
            composerImpl.endReplaceableGroup()
            // After each layout the updater replaces widths[index] with a copy holding the new dp
            // width, which the indicator reads.
            val measuredModifier: Modifier = modifier.onGloballyPositioned(onPositioned)

            // Box layout node holding the tab content
            composerImpl.startReplaceableGroup(733328855)
            // Top-start alignment, without propagating minimum constraints.
            val measurePolicy: MeasurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            @OptIn(InternalComposeApi::class) val keyHash = composerImpl.compoundKeyHash
            val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            val nodeFactory: () -> ComposeUiNode = ComposeUiNode.Constructor
            val materialized: ComposableLambda = modifierMaterializerOf(measuredModifier)
            // Any composerImpl.applier that is not an Applier ends in an IllegalStateException
            // ("Invalid applier").
            if (composerImpl.applier !is Applier<*>) {
                error("Invalid applier")
                throw NullPointerException()
            }
            // First composition creates the node from ComposeUiNode.Constructor; later passes
            // reuse the existing node.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            // Updater.set writes to the node only when inserting or when the value differs from
            // the last one stored.
            Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val keyHashSetter: ComposeUiNode.(Int) -> Unit = ComposeUiNode.SetCompositeKeyHash
            // keyHash is stored again only when inserting or the cached value differs from it.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                composerImpl.updateRememberedValue(keyHash)
                composerImpl.apply(keyHash, keyHashSetter)
            }
            // Applies the materialized modifier, including onGloballyPositioned, to the node.
            materialized.invoke(SkippableUpdater<Any?>(composerImpl), composerImpl, 0)
            composerImpl.startReplaceableGroup(2058660585)
            // tabContent runs inside the node, so its output becomes the node's children.
            tabContent.invoke(selected, item, composerImpl, 0)
            composerImpl.endReplaceableGroup()
            composerImpl.endNode()
            // These close the inner group opened before reading compoundKeyHash, then the outer
            // box group.
            composerImpl.endReplaceableGroup()
            composerImpl.endReplaceableGroup()
        }
    }
}
