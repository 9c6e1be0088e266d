package app.dining.model

/** One page of a dining location's menus, the page count and the menus' disclaimer. */
data class DiningMenus(
    val diningMenuItems: List<DiningMenuItem>,
    val totalPages: Int,
    val diningMeta: DiningMeta
)

/** The nutrition disclaimer shown with the menus. */
data class DiningMeta(
    val disclaimerText: String = "",
    val disclaimerLinkText: String = ""
)
