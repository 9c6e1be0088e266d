package app.click

/**
 * The screen a section opens. The rooms sections map their position 0-7 onto the first eight,
 * the media sections their position 0-15 onto the next sixteen.
 */
enum class HomeDestination {
    MESSAGES,
    CLASSWORK,
    MATERIALS,
    STREAMS,
    CLASS_INFO,
    LOGIN,
    BEHAVIOR,
    FORMS_ROOMS,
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
