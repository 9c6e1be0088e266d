package app.dining.model

/** One day's menu: its meals, and the day split up for display (weekday, month, day of month). */
data class DiningMenuItem(
    val id: Int,
    val name: String,
    val breakfastItems: String,
    val lunchItems: String,
    val dinnerItems: String,
    val date: String,
    val dayOfWeek: String,
    val month: String,
    val day: String
)
