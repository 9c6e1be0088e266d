package schoolsmenu

import com.branelor.media.organization.ui.SchoolsMenuViewModel
import kotlinx.coroutines.CoroutineScope
import resources.ResourceProvider

/**
 * Loads the district's schools when the menu opens, then shows the organization's name, which
 * the load may have changed, as the subtitle.
 */
class SchoolsMenuLoader(
    private val viewModel: SchoolsMenuViewModel,
    private val resourceProvider: ResourceProvider
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchAllSchools()
        viewModel.subtitle.value = resourceProvider.organizationName()
    }
}
