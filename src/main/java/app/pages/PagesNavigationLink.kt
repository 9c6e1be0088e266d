package app.pages

/** A page of the section as a tab: its [title] and its [content] (a link or HTML). */
data class PagesNavigationLink(
    val id: Long,
    val title: String,
    val content: String
)
