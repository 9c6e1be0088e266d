package scroll

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize

/**
 * The scrolling side of a bring-into-view responder: where the viewport must move to show some
 * bounds, the requests waiting for it, and the animation that serves them.
 */
interface ContentInView {
    val viewportSize: IntSize
    val requests: RequestQueue
    val isAnimationRunning: Boolean

    /** How far the viewport must scroll for childBounds to be visible; Offset.Zero when it is. */
    fun computeDestination(childBounds: Rect, containerSize: IntSize): Offset

    fun launchAnimation()

    /** The part of this node a parent must show for localRect to be visible. */
    fun calculateRectForParent(localRect: Rect): Rect
}
