package app.click

/** The side of the app a section belongs to. */
enum class NavigationGroup {
    ROOMS,
    MEDIA,
}
