package app.click

import com.branelor.bralario.R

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
    UNKNOWN;

    /** The place of the navigation graph this destination opens; null when it has none. */
    val navigationId: Int?
        get() = when (this) {
            MESSAGES -> R.id.messagesFragment
            CLASSWORK -> R.id.classworkListFragment
            MATERIALS -> R.id.materials_nav_graph
            STREAMS -> R.id.streams_nav_graph
            CLASS_INFO -> R.id.classInfoFragment
            LOGIN -> R.id.login_nav_graph
            BEHAVIOR -> R.id.behaviorFragment
            FORMS_ROOMS -> R.id.roomsFormsFragment
            HOME -> R.id.homeFragment
            LIVE_FEED -> R.id.liveFeedFragment
            NEWS -> R.id.newsFragment
            COMBINED_FEED -> R.id.valsaLinFragment
            EVENTS -> R.id.eventsFragment
            ATHLETICS -> R.id.athleticsFragment
            STAFF -> R.id.staffFragment
            DINING -> R.id.diningFragment
            NOTIFICATIONS -> R.id.notificationsFragment
            DOCUMENTS -> R.id.documentsFragment
            SETTINGS -> R.id.settings_nav_graph
            PAGES -> R.id.pagesFragment
            FORMS -> R.id.formsFragment
            FORMS_V2 -> R.id.formsV2Fragment
            FORMS_V2_DETAIL -> R.id.formV2DetailsFragment
            SOCIAL_MEDIA, UNKNOWN -> null
        }
}
