package rum

/**
 * The display a RUM event was shown on.
 */
data class DisplayInfo(
    val viewport: Viewport?
) {
    data class Viewport(
        val width: Number,
        val height: Number
    )
}
