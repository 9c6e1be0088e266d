/*
 * A PagesUiState that holds an immutable list of navigation links alongside an Int selected-link
 * index.
 */
package app.pages

import kotlinx.collections.immutable.ImmutableList

data class PagesAvailable(
    val pages: ImmutableList<PagesNavigationLink>,
    val currentSelectedLinkIndex: Int
) : PagesUiState
