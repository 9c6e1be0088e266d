package form

import app.ui.attributes.FormRequest

/** A media section page being loaded: the section's request and whether it is still loading. */
data class PageLoadState(
    val request: FormRequest,
    val isLoading: Boolean,
)
