package app.subscriptions

import app.core.status.Status
import app.subscriptions.models.SubscriptionModel

/**
 * The district's client subscriptions (media, rooms and the other apps).
 */
interface SubscriptionDataSource {
    suspend fun loadSubscriptions(districtId: Int): Status<SubscriptionModel>
}
