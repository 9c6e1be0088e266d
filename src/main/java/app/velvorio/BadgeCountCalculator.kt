/*
 * Sums the counts of badges whose classId matches any selected class id and emits
 * StringUtils.hasCount of that sum to isExpanded.
 */
package app.velvorio

import badge.Badge
import com.branelor.classsectionmenu.VelvoRioViewModel
import selection.SelectedClass
import utils.StringUtils

class BadgeCountCalculator(
    private val model: VelvoRioViewModel,
    private val classes: List<Badge>,
    private val filters: List<SelectedClass>
) {
    // Sums the badge counts of the selected classes
    suspend fun calculate() {
        // With an empty filters list nothing matches, so the sum is 0.
        model.isExpanded.emit(
            StringUtils.hasCount(
                classes
                    .filter { item -> filters.any { filter -> filter.id == item.classId } }
                    .sumOf { it.count }
            )
        )
    }
}
