package app.ui.attributes

import items.IdName

/**
 * A section of the media menu (news, events, a page, a form...) or the result of a filter sheet
 * for one of them: its id, its [type], its title and icon, the items the filter picked and the
 * filter options it offers.
 */
data class FormRequest(
    val id: Long = 0L,
    val type: FormType = FormType.UNKNOWN,
    val title: String = "",
    val icon: String? = null,
    val items: List<Any?> = emptyList(),
    val filters: List<IdName> = emptyList(),
    /** The menu category the section belongs to ("Modules", "Ignore"...), as the backend sends it. */
    val categoryId: String? = null,
) {
    val name: String get() = title

    val label: String get() = title

    val formType: FormType get() = type

    val sectionId: Long get() = id

    val list: List<Any?> get() = items
}

/**
 * The kinds of media sections (UNKNOWN for a section the app does not show), in the order of the
 * host's section destinations (SectionFlowMapper maps a section to its screen by this position).
 */
enum class FormType {
    HOME,
    LIVE_FEED,
    NEWS,
    COMBINED_FEED,
    EVENTS,
    ATHLETICS,
    STAFF,
    DINING,
    NOTIFICATIONS,
    DOCUMENTS,
    SETTINGS,
    PAGES,
    FORMS,
    FORMS_V2,
    FORMS_V2_DETAIL,
    SOCIAL_MEDIA,
    UNKNOWN,
}

/** The organization rows of the sections menu are the app's school items. */
typealias PageLoadState = app.school.model.PageLoadState
