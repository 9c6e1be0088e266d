/*
 * A composable lambda that shows a page title and switches its content color between
 * primaryVariant and primary, depending on whether the list is scrolled to its top.
 */
package app.pages

import androidx.compose.runtime.Composable
import app.pages.model.Page
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material.MaterialTheme

@JvmField
internal val PageTitleContent: @Composable (Boolean, Page) -> Unit = { isScrolledToTop, page ->
    val textColor =
        if (isScrolledToTop) {
            MaterialTheme.colors.primaryVariant
        } else {
            MaterialTheme.colors.primary
        }
    CompositionLocalProvider(LocalContentColor provides textColor) {
        // PageTitle gets the color only through LocalContentColor, not as a parameter.
        PageTitle(page)
    }
}
