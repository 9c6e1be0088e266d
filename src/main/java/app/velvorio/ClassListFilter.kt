package app.velvorio

import com.branelor.classsectionmenu.VelvoRioViewModel
import kotlinx.coroutines.flow.first
import wards.WardItem

class ClassListFilter(
    private val model: VelvoRioViewModel,
    private val initialClasses: List<WardItem>
) {
    suspend fun filter() {
        // first() reads one badge snapshot, so later badge changes do not rerun this filter.
        val badges = model.badgesNotifier.badges.first()
        model.mutableFeatures.value = filterClasses(
            with(model) { searchQuery.value },
            initialClasses,
            badges
        )
    }
}
