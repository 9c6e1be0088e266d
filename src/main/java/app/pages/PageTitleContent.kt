package app.pages

import androidx.compose.runtime.Composable
import app.pages.model.Page
import c0.x0_2
import c0.z0_2

internal val PageTitleContent: @Composable (Boolean, Page) -> Unit = { isScrolledToTop, page ->
    val textColor =
        if (isScrolledToTop) {
            z0_2.b.current.j
        } else {
            z0_2.b.current.i
        }
    x0_2.a(textColor) {
        PageTitle(page)
    }
}
