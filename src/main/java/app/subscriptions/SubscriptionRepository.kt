/*
 * Loads a district's subscriptions and sorts them into three groups: the entry named "media", the
 * entry named "rooms", and all other named entries. Each group becomes a SubscriptionSetting built
 * from the entry's settings map and an enabled flag, and the three are returned together in a
 * SubscriptionModel.
 */
package app.subscriptions

import app.core.collections.toReadOnlyList
import app.core.extensions.isTrue
import app.core.mappers.ApiMapper
import app.core.status.Failure
import app.core.status.Status
import app.core.status.Success
import app.core.status.UnknownError
import app.subscriptions.api.SubscriptionsApi
import app.subscriptions.models.SubscriptionModel
import app.subscriptions.models.SubscriptionSetting
import javax.inject.Inject

class SubscriptionRepository @Inject constructor(
    private val api: SubscriptionsApi,
    private val apiMapper: ApiMapper
) : SubscriptionDataSource {
    /**
     * The fetch is not wrapped in try, so anything thrown by fetchSubscriptions reaches the
     * caller. Only an unsuccessful response is turned into Failure.
     */
    override suspend fun loadSubscriptions(districtId: Int): Status<SubscriptionModel> {
        val apiResponse = api.fetchSubscriptions(districtId)
        if (!apiResponse.isSuccessful()) return Failure(UnknownError)

        // A null body or list yields an empty list, so the result is still Success with default,
        // disabled settings.
        val subscriptions =
            apiResponse.body()?.subscriptions ?: listOf()
        val mediaSubscription =
            subscriptions.firstOrNull { subscription -> subscription.name == "media" }
        // If names repeat, firstOrNull uses the first match. Media counts as enabled whenever a
        // "media" entry is present, while rooms relies on its mobileEnabled value.
        val media = SubscriptionSetting(
            mediaSubscription?.settings?.let { apiMapper.toSettingsMap(it) }.orEmpty(),
            mediaSubscription != null
        )
        val roomsSubscription =
            subscriptions.firstOrNull { subscription -> subscription.name == "rooms" }
        val rooms = SubscriptionSetting(
            roomsSubscription?.settings?.let { apiMapper.toSettingsMap(it) }.orEmpty(),
            roomsSubscription?.mobileEnabled.isTrue()
        )
        // Entries with a null name are dropped. Every remaining entry gets false as its flag, and
        // its name is not stored in the setting.
        val app =
            subscriptions.filter { subscription -> subscription.name != "media" && subscription.name != "rooms" }
                .mapNotNull { apiSubscription ->
                    apiSubscription.name?.let {
                        SubscriptionSetting(
                            apiSubscription.settings?.let { apiMapper.toSettingsMap(it) }.orEmpty(),
                            false
                        )
                    }
                }
                .toReadOnlyList()
        return Success(
            SubscriptionModel(
                media,
                rooms,
                app
            )
        )
    }
}
