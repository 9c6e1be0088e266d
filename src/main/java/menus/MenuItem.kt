package menus

/**
 * One day's dining menu on the home screen.
 */
data class MenuItem(
    val menuId: Long,
    val name: String,
    val breakfast: String,
    val lunch: String,
    val dinner: String,
    val date: String,
    val monthForMenu: String,
    val dayOfWeekForMenu: String,
    val dayOfMonthForMenu: String
)
