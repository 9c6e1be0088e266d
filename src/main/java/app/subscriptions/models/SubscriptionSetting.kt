package app.subscriptions.models

/**
 * A subscription's settings by name, and whether it is enabled for the mobile app.
 */
data class SubscriptionSetting(
    val settings: Map<String, String>,
    val enabled: Boolean
)
