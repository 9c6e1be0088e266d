package app.pages

import androidx.compose.runtime.Composable
import app.theme.AppTheme
import com.launchdarkly.sdk.android.i0_2

internal object PreviewContent {

    val DEFAULT_SCREEN: @Composable () -> Unit = {
        i0_2.a()
    }

    val LIST_SCREEN: @Composable () -> Unit = {
        AppTheme(PageTopBarComposables.topBarLambda)
    }

    /**
     * Fixed sample state and a NOOP handler, so preview events are dropped.
     */
    val PAGES_SCREEN: @Composable () -> Unit = {
        i0_2.c(
            PageUiState("Pages", "District", 4),
            WebViewLifecycle.NOOP
        )
    }

    val EMPTY_SCREEN: @Composable () -> Unit = {
        com.bumptech.glide.d_2.d(content = EmptyScreenComposables.content)
    }
}
