package diningmodels

/**
 * One day's menu of a dining location: its meals as the server writes them, and the date parts
 * the list shows.
 */
data class DiningMenu(
    val id: Int = 0,
    val name: String = "",
    val breakfastItems: String = "",
    val lunchItems: String = "",
    val dinnerItems: String = "",
    val date: String = "",
    val dayOfWeek: String = "",
    val month: String = "",
    val day: String = ""
)
