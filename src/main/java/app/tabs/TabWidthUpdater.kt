package app.tabs

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

/**
 * Stores the measured width of the tab at [tabIndex], converted to dp, in [widths].
 */
class TabWidthUpdater(
    val widths: SnapshotStateList<TabContentWidth>,
    val tabIndex: Int,
    val density: Density,
    val variant: Int
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val mNext = widths[tabIndex]
        val packedValue = coordinates.size
        val unitMarker: IntSize.Companion = IntSize.Companion
        // The width is packed into the upper 32 bits of the size.
        val mSize = packedValue.width.toLong()
        val fromPx = with(density) { mSize.toInt().toDp() }
        widths[tabIndex] = mNext.copy(width = fromPx)
    }
}
