package app.viewport

import android.graphics.Rect as AndroidRect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.modifier.ModifierLocalModifierNode
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalView

/**
 * A node that knows its layout coordinates and can ask a parent to bring bounds into view. With no
 * scrollable parent, the window's view is asked to show the rectangle on screen.
 */
abstract class BringIntoViewRequesterNodeBase :
    Modifier.Node(),
    ModifierLocalModifierNode,
    GlobalPositionAwareModifierNode,
    CompositionLocalConsumerModifierNode {

    private var coordinates: LayoutCoordinates? = null

    val defaultParent: BringIntoViewParent = BringIntoViewParent { childCoordinates, boundsProvider ->
        val bounds = boundsProvider() as androidx.compose.ui.geometry.Rect? ?: return@BringIntoViewParent
        val rootRect = bounds.translate(childCoordinates.positionInRoot())
        currentValueOf(LocalView).requestRectangleOnScreen(
            AndroidRect(rootRect.left.toInt(), rootRect.top.toInt(), rootRect.right.toInt(), rootRect.bottom.toInt()),
            false
        )
    }

    /** The node's coordinates while it is attached and placed, else null. */
    fun layoutCoordinates(): LayoutCoordinates? = coordinates?.takeIf { it.isAttached }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        this.coordinates = coordinates
    }

    open fun attachRequester() {}

    open fun detachRequester() {}

    override fun onAttach() {
        attachRequester()
    }

    override fun onDetach() {
        detachRequester()
    }
}
