/*
 * Holds composable lambdas that render the pages screens with fixed sample data, with or without
 * the app theme, for previews.
 */
package app.pages

import androidx.compose.runtime.Composable
import app.theme.AppTheme
import app.pages.model.Page

internal object PreviewContent {

    @JvmField
    val DEFAULT_SCREEN: @Composable () -> Unit = {
        PageTitle(Page("Pages", "District"))
    }

    /**
     * This reads DEFAULT_SCREEN, which is declared above it and so is already set when the object
     * initializes.
     */
    @JvmField
    val LIST_SCREEN: @Composable () -> Unit = {
        AppTheme(DEFAULT_SCREEN)
    }

    /**
     * NOOP drops every event this screen sends.
     */
    @JvmField
    val PAGES_SCREEN: @Composable () -> Unit = {
        PagesScreen(
            PageUiState("Pages", "District", 4),
            WebViewLifecycle.NOOP
        )
    }

    @JvmField
    val EMPTY_SCREEN: @Composable () -> Unit = {
        AppTheme(content = { EmptyPagesScreen() })
    }
}
