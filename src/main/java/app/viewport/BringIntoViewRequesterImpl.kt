package app.viewport

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.unit.toSize
import modifier.ModifierLocals

/**
 * Brings the bounds of the nodes it is attached to into view, through each node's parent.
 */
class BringIntoViewRequesterImpl {
    val node: MutableList<BringIntoViewRequesterNode> = mutableListOf()

    suspend fun bringIntoView(rect: Rect? = null) {
        for (requesterNode in node.toList()) {
            val coordinates = requesterNode.layoutCoordinates() ?: continue
            val parent = ModifierLocals.read(requesterNode, BringIntoViewLocals.PARENT)
                ?: requesterNode.defaultParent
            parent.bringChildIntoView(coordinates) { rect ?: coordinates.size.toSize().toRect() }
        }
    }
}
