package roomsdata

/** The rooms badge counts (unread per section) that the rooms screens observe. */
typealias RoomsRepository = app.badge.BadgeSubscriptionManager
