package app.sync

/**
 * The client's subscriptions and mobile settings, as GetSubscriptions returns them: the server's
 * feature flags by group, which sides of the app are on (classes = media, rooms), and the push
 * settings (device token, notification groups, notifications, locale).
 */
data class ChatSyncService(
    val flagGroups: List<FlagGroup>,
    val classes: Side,
    val rooms: Side,
    val tokenSubscription: Toggle,
    val groupSubscription: Toggle,
    val notifications: Toggle,
    val locale: LocaleSetting,
) {
    /** A named group of server flags (flag name to value). */
    data class FlagGroup(val name: String, val flags: Map<String, Boolean>)

    /** One side of the app and whether the client has it. */
    data class Side(val isEnabled: Boolean)

    data class Toggle(val enabled: Boolean)

    /** Whether the user's language differs from the one the server last had. */
    data class LocaleSetting(val changed: Boolean)
}
