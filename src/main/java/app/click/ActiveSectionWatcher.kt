/*
 * Brings the current section in line with the school's first page before running the optional
 * completion callback.
 */
package app.click

import com.branelor.app.main.activity.MainActivityViewModel

internal class ActiveSectionWatcher(
    private val viewModel: MainActivityViewModel,
    private val onComplete: (() -> Unit)?,
) {

    suspend fun watch() {
        val school = viewModel.currentSchoolUseCase.getCurrent()
        val firstPageId = school.pages.firstOrNull()?.sectionId
        if (firstPageId != null) {
            val sectionId = viewModel.currentSectionUseCase.getCurrent().sectionId
            if (sectionId != firstPageId) {
                viewModel.currentSectionUseCase.select(firstPageId)
                // Skipping onComplete here means it only fires when the sections already match or
                // the school has no pages.
                return
            }
        }
        onComplete?.invoke()
    }
}
