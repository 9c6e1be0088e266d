package app.pages.model

/** The pages screen's title bar: the section's name over the school's name. */
data class Page(
    val title: String,
    val subtitle: String
)
