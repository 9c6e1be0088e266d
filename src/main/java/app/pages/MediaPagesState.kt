/*
 * Pairs section and school names with a pages UI state; by default both names are empty and the
 * state is the initial-load instance.
 */
package app.pages

data class MediaPagesState(
    val sectionName: String = "",
    val schoolName: String = "",
    val pagesState: PagesUiState = InitialLoadState.INSTANCE
)
