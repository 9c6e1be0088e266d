package app.menus

import app.core.status.Status

/**
 * The dining menus of a site, optionally of one cycle and meal, from a number of days on.
 */
interface MenuRemote {
    suspend fun fetchMenus(siteId: Long, cycleId: Long?, mealId: Int?, daysFrom: Int?): Status<*>
}
