package app.pages

import androidx.compose.runtime.Composable
import app.theme.AppTheme
import app.pages.model.Page

internal object PreviewContent {

    val DEFAULT_SCREEN: @Composable () -> Unit = {
        PageTitle(Page("Pages", "District"))
    }

    val LIST_SCREEN: @Composable () -> Unit = {
        AppTheme(DEFAULT_SCREEN)
    }

    /**
     * Fixed sample state and a NOOP handler, so preview events are dropped.
     */
    val PAGES_SCREEN: @Composable () -> Unit = {
        PagesScreen(
            PageUiState("Pages", "District", 4),
            WebViewLifecycle.NOOP
        )
    }

    val EMPTY_SCREEN: @Composable () -> Unit = {
        AppTheme(content = { EmptyPagesScreen() })
    }
}
