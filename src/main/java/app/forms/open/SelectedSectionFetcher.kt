/*
 * Returns the current section from the view model's use case, suspending until it is available.
 */
package app.forms.open

import com.branelor.app.main.menu.sections.SectionsMenuViewModel

internal suspend fun SelectedSectionFetcher(sectionsMenuViewModel: SectionsMenuViewModel) =
    sectionsMenuViewModel.currentSectionUseCase.getCurrentSection()
