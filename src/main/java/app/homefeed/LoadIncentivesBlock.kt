package app.homefeed

/**
 * When a snapping list reports its snapped item: on every scroll frame, or once it comes to rest.
 */
enum class LoadIncentivesBlock {
    NOTIFY_ON_SCROLL,
    NOTIFY_ON_SCROLL_STATE_IDLE
}
