package filters

/**
 * A dining location the menus can be narrowed to.
 */
data class DiningListing(
    val id: Long,
    val name: String
)
