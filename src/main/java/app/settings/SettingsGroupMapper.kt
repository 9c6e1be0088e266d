/*
 * Two function objects over the view model's schools: one maps a school id to a LiveData of that
 * school, and the other groups selection items under school headers.
 */
package app.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.branelor.media.settings.ui.SettingsViewModel
import schools.School
import selection.GroupSelectionItem

class SchoolByIdMapper(
    private val viewModel: SettingsViewModel
) : (Long) -> LiveData<School?> {
    /**
     * Re-emits whenever schools change, and holds null when no school has the id.
     */
    override fun invoke(schoolId: Long): LiveData<School?> =
        viewModel.schools.map { schools -> schools.firstOrNull { it.id == schoolId } }
}

class SettingsGroupMapper(
    private val viewModel: SettingsViewModel
) : (List<GroupSelectionItem>) -> List<GroupSelectionItem> {
    override fun invoke(groups: List<GroupSelectionItem>): List<GroupSelectionItem> {
        val flattenedList = mutableListOf<GroupSelectionItem>()
        // With no schools loaded the result is empty, and groups whose schoolId matches no school
        // are dropped; schools B(1) and A(2) with groups for ids 2 and 3 give [A header, group 2].
        val schools = viewModel.schools.value

        // Each school that has groups becomes a header item followed by its groups.
        schools?.sortedBy { it.name }?.forEach { school ->
            val matchingGroups = groups.filter { it.schoolId == school.id }
            if (matchingGroups.isNotEmpty()) {
                flattenedList.add(GroupSelectionItem(school.name, school.id))
                flattenedList.addAll(matchingGroups)
            }
        }

        return flattenedList
    }
}
