package app.tabs

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode

internal class TabLambda(
    private val tabOffset: Float,
    private val sizes: Any,
    private val kind: Int
) : Function3<Any, Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        return when (kind) {
            0 -> {
                // Animated width and centred offset of the indicator under the tab
                val modifier = p1 as Modifier
                val composerImpl = p2 as Composer
                // Each group start has a later group end in the same branch; keep them paired
                // and keep the key constants.
                composerImpl.startReplaceableGroup(-1990208383)
                val easing = FastOutSlowInEasing
                // Both animations use the same 250 spec and easing, so width and offset change in
                // step.
                val currentTabWidth = animateDpAsState(
                    tabOffset,
                    tween(250, easing = easing),
                    "Current Tab Width",
                    composerImpl,
                    384,
                    8
                )
                val spec = sizes as TabPosition
                val left = spec.left.value
                // right is left plus width: left 10 and width 40 give right 50.
                val right = spec.width.value + left
                // Target is the span's midpoint minus half the width: left 10, right 50, width 20
                // give (50 + 10 - 20) / 2 = 20, which centres the indicator over 10..50.
                val currentTabPosition = animateDpAsState(
                    (right + left - tabOffset) / 2,
                    tween(250, easing = easing),
                    "TabRow Indicator Offset",
                    composerImpl,
                    384,
                    8
                )
                // The animated offset is applied before the animated width, both read from the
                // current state values.
                val offset = modifier.fillMaxWidth()
                    .wrapContentSize(Alignment.BottomStart)
                    .offset(x = currentTabPosition.value as Dp)
                    .width(currentTabWidth.value as Dp)
                composerImpl.endReplaceableGroup()
                offset
            }
            else -> {
                // Padded box around the tab content
                val rowScope = p1 as ColumnScope
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When the scope's three change bits are zero, changed(rowScope) decides: 4 if it
                // returns true, 2 if false.
                if ((changed and 0xe) == 0) {
                    changed = changed or (if ((composer as Composer).changed(rowScope)) 4 else 2)
                }
                // The box is skipped only when the bits masked by 0x5b equal 18 and skipping holds.
                if ((changed and 0x5b) == 18 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val paddingModifier = Modifier.padding(horizontal = Dp(tabOffset))
                    @Suppress("UNCHECKED_CAST")
                    val content = sizes as (ColumnScope, Composer, Int) -> Unit
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceableGroup(733328855)
                    val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    @OptIn(InternalComposeApi::class) val compositeKeyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val skippableUpdate = modifierMaterializerOf(paddingModifier)
                    // If the applier is not an Applier, this throws before any node is made.
                    if (composerImpl.applier !is Applier<*>) {
                        error("Invalid applier")
                    }
                    composerImpl.startReusableNode()
                    // When inserting, nodeFactory makes a node; otherwise useNode() is called.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The hash is written only when inserting or the stored value differs.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        composerImpl.updateRememberedValue(compositeKeyHash)
                        composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    skippableUpdate.invoke(SkippableUpdater<Any?>(composerImpl), composerImpl, 0)
                    composerImpl.startReplaceableGroup(2058660585)
                    // Only the scope's change bits (0xe) reach the content.
                    content.invoke(rowScope, composerImpl, changed and 0xe)
                    // These four closing calls balance the groups opened above.
                    composerImpl.endReplaceableGroup()
                    composerImpl.endNode()
                    composerImpl.endReplaceableGroup()
                    composerImpl.endReplaceableGroup()
                }
                Unit
            }
        }
    }
}
