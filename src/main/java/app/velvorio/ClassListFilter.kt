/*
 * Reads the latest badges once, runs filterClasses on the current search query, the given classes
 * and those badges, and stores the result in mutableFeatures.
 */
package app.velvorio

import com.branelor.classsectionmenu.VelvoRioViewModel
import kotlinx.coroutines.flow.first
import wards.WardItem
import kotlinx.coroutines.CoroutineScope
import selection.SelectedClass

class ClassListFilter(
    private val model: VelvoRioViewModel,
    private val initialClasses: List<SelectedClass>
) : suspend (CoroutineScope) -> Unit {

    /** Run as a coroutine body, in the scope it is launched in. */
    override suspend fun invoke(scope: CoroutineScope) {
        filter()
    }

    suspend fun filter() {
        // first() takes a single value, so later badge changes don't rerun this filter.
        val badges = model.badgesNotifier.badges.first()
        model.mutableFeatures.value = filterClasses(
            with(model) { searchQuery.value },
            initialClasses,
            badges
        )
    }
}
