package app.tabs

/**
 * Stores the measured width of the tab at [tabIndex], converted to dp, in [widths].
 */
class TabWidthUpdater(
    val widths: n0.x_2<TabContentWidth>,
    val tabIndex: Int,
    val density: z1.b_2,
    val variant: Int
) : (e1.j_2) -> Unit {
    override fun invoke(coordinates: e1.j_2) {
        val mNext = widths[tabIndex]
        val packedValue = coordinates.s()
        val unitMarker: y1.u_2 = z1.h_2.b
        // The width is packed into the upper 32 bits of the size.
        val mSize = (packedValue ushr 32) and 0xFFFFFFFF
        val fromPx = density.P(mSize.toInt())
        widths[tabIndex] = mNext.copy(width = fromPx)
    }
}
