package rum

/**
 * The cellular network of a RUM event.
 */
data class CellularInfo(
    val technology: String?,
    val carrierName: String?
)
