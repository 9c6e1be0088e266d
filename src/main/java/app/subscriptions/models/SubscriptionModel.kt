package app.subscriptions.models

/**
 * The media and rooms subscriptions, and every other app's subscription.
 */
data class SubscriptionModel(
    val media: SubscriptionSetting,
    val rooms: SubscriptionSetting,
    val app: List<SubscriptionSetting>
)
