/*
 * Feeds each paging snapshot from the sections view model into the adapter. submitData suspends,
 * and collectLatest cancels it when a newer snapshot arrives.
 */
package app.forms.open

import com.branelor.app.main.menu.sections.SectionsMenuFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SectionsFlowCollector(binding: SectionsMenuFragment) {
    binding.sectionsViewModel.sectionsPagingFlow.collectLatest {
        binding.adapter.submitData(it)
    }
}
