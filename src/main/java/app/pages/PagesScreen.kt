package app.pages

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.pages.model.Page
import com.branelor.bralario.R
import kotlinx.collections.immutable.toImmutableList

/**
 * The pages screen: the section and school in the title bar, then while loading a progress
 * indicator, the section's pages as tabs with the selected page's content, or the empty text.
 * A tab tap is passed to [onEvent] as [OnPageSelected].
 */
@Composable
fun PagesScreen(state: MediaPagesState, onEvent: (PagesEvent) -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        TopAppBar(title = { PageTitle(Page(state.sectionName, state.schoolName)) })
        when (val pagesState = state.pagesState) {
            is PagesAvailable -> {
                val index = pagesState.currentSelectedLinkIndex.coerceIn(0, pagesState.pages.lastIndex)
                ScrollableTabRow(selectedTabIndex = index) {
                    pagesState.pages.forEachIndexed { position, link ->
                        Tab(
                            selected = position == index,
                            onClick = { onEvent(OnPageSelected(position)) },
                            text = { Text(link.title) }
                        )
                    }
                }
                renderPageContent(pagesState.pages[index].content, Modifier.fillMaxSize())
            }
            is EmptyState -> EmptyPagesScreen()
            else -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}

/** The section's name over the school's name. */
@Composable
fun PageTitle(page: Page) {
    Column {
        Text(text = page.title, style = MaterialTheme.typography.h6)
        if (page.subtitle.isNotEmpty()) {
            Text(text = page.subtitle, style = MaterialTheme.typography.caption)
        }
    }
}

/** Shown when the section has no pages. */
@Composable
fun EmptyPagesScreen() {
    Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        Text(text = stringResource(R.string.pages_empty_text), modifier = Modifier.fillMaxWidth())
    }
}

/** A sample state for the previews: [pageCount] pages of a section of a school. */
fun PageUiState(sectionName: String, schoolName: String, pageCount: Int): MediaPagesState =
    MediaPagesState(
        sectionName = sectionName,
        schoolName = schoolName,
        pagesState = if (pageCount > 0) {
            PagesAvailable(
                (1..pageCount).map { PagesNavigationLink(it.toLong(), "Page $it", "<p>Page $it</p>") }
                    .toImmutableList(),
                0
            )
        } else {
            EmptyState.INSTANCE
        }
    )
