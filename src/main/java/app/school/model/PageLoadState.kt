package app.school.model

/**
 * A school (organization) as the schools menu and the subscribe list show it: [label] is its
 * display name, [checked] whether it is ticked in the subscribe list, [sortOrder] its place in the
 * menu (0 when unordered), [isSelected] whether the user follows it.
 */
data class PageLoadState(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val avatarUrl: String? = null,
    @JvmField val isFavorite: Boolean = false,
    @JvmField val checked: Boolean = false,
    @JvmField val sortOrder: Int = 0,
    @JvmField val alias: String? = null,
    @JvmField val isSelected: Boolean = false,
    /** The school's media sections (pages), as the organizations list gives them. */
    @JvmField val pages: List<app.ui.attributes.FormRequest> = emptyList(),
) {
    @JvmField
    val label: String = name

    val title: String get() = name

    /** The school's id, under the name the row comparisons use. */
    val pageNumber: Long get() = id
}
