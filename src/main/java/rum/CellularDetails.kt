package rum

/**
 * The cellular network of a resource load.
 */
data class CellularDetails(
    val technology: String?,
    val carrierName: String?
)
