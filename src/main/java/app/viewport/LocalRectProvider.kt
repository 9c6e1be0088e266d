package app.viewport

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

/**
 * The child's bounds (from block, or its whole size) in the responder's own coordinates; null
 * while either side is not placed.
 */
class LocalRectProvider(
    private val node: BringIntoViewRequesterNodeBase,
    private val childCoordinates: LayoutCoordinates,
    private val block: () -> Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        val parentCoordinates = node.layoutCoordinates() ?: return null
        if (!childCoordinates.isAttached) return null
        val rect = block() as Rect? ?: childCoordinates.size.toSize().toRect()
        return rect.translate(parentCoordinates.localPositionOf(childCoordinates, Offset.Zero))
    }
}
