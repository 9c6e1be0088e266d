package app.pages

import com.branelor.media.pages.ui.PagesViewModel
import kotlinx.collections.immutable.toImmutableList
import qr.isError
import app.core.status.Success

class PagesEventHandler2(private val viewModel: PagesViewModel) {
    /**
     * Handle a school change - update school name
     */
    suspend fun handleSchoolChanged(
        event: CurrentSchoolChanged,
        updateState: (MediaPagesState) -> Unit
    ) {
        // The cast throws ClassCastException if the view model holds any other state type.
        val currentState = viewModel.state as MediaPagesState
        // Update school name immediately
        updateState(
            currentState.copy(
                schoolName = event.school.name
            )
        )
    }
    
    /**
     * Handle a section change - update section name and reload the page list
     */
    suspend fun handleSectionChanged(
        event: CurrentSectionChanged,
        updateState: (MediaPagesState) -> Unit
    ) {
        val currentState = viewModel.state as MediaPagesState
        // Update section name immediately
        updateState(
            currentState.copy(
                sectionName = event.section.name
            )
        )
        
        // A failed or empty load shows the empty state
        val result = viewModel.pageLoader.loadPages()
        if (!result.isError()) {
            val pages = (result as Success<*>).value as List<PagesNavigationLink>
            if (pages.isNotEmpty()) {
                // Re-reads the view model's state instead of reusing currentState, so the section
                // name set above is kept once updateState has written it back.
                updateState(
                    (viewModel.state as MediaPagesState).copy(
                        pagesState = PagesAvailable(pages.toImmutableList(), 0)
                    )
                )
                // Skips the empty-state fallback below, which covers both an error result and an
                // empty page list.
                return
            }
        }
        updateState(
            (viewModel.state as MediaPagesState).copy(
                pagesState = EmptyState.INSTANCE
            )
        )
    }
    
    /**
     * Handle page selection event - updates current page index
     */
    suspend fun handlePageSelected(
        event: OnPageSelected,
        updateState: (MediaPagesState) -> Unit
    ) {
        val currentState = viewModel.state as MediaPagesState
        
        // Update current page index
        if (currentState.pagesState is PagesAvailable) {
            // Selection is ignored unless pages are loaded; the page list stays the same and only
            // the position changes.
            updateState(
                currentState.copy(
                    pagesState = PagesAvailable(
                        pages = (currentState.pagesState as PagesAvailable).pages,
                        currentSelectedLinkIndex = event.index
                    )
                )
            )
        }
    }
}
