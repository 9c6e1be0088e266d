package app.viewport

import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Something that can scroll a child's bounds into view (a scrollable container, or the window).
 * boundsProvider gives the bounds as a Rect, or null when there is nothing to show.
 */
fun interface BringIntoViewParent {
    suspend fun bringChildIntoView(childCoordinates: LayoutCoordinates, boundsProvider: () -> Any?)
}
