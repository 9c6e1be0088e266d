package subscriptions

import app.flags3.EmptyResult
import app.flags3.FeatureFlagHolder
import app.flags3.Success
import app.subscriptions.api.SubscriptionsApi
import app.sync.ChatSyncService
import com.branelor.auth.provider.z.migration.repository.remote.retrofit.models.SubscriptionResponse
import retrofit2.Retrofit

/**
 * Loads the client's subscriptions (GET api/v1/clients/{clientId}/subscriptions) and reads them as
 * the app's switches: each subscription's boolean settings as a flag group; the media side is on
 * when a "media" subscription exists, the rooms side when "rooms" is mobile-enabled (as
 * SubscriptionRepository reads them); the push switches (token and group subscription,
 * notifications, locale change) are the subscriptions of those names that are mobile-enabled.
 * Gives Success(ChatSyncService), or EmptyResult when the call fails.
 */
class GetSubscriptions(
    private val clientId: Int,
    private val retrofit: Retrofit,
    @Suppress("unused") private val apiHolder: Any? = null,
) {
    private val api: SubscriptionsApi by lazy { retrofit.create(SubscriptionsApi::class.java) }

    suspend operator fun invoke(): FeatureFlagHolder {
        val response = try {
            api.fetchSubscriptions(clientId)
        } catch (e: Exception) {
            return EmptyResult()
        }
        if (!response.isSuccessful) return EmptyResult()
        val subscriptions = response.body()?.subscriptions.orEmpty()
        fun named(name: String): SubscriptionResponse? = subscriptions.firstOrNull { it.name == name }
        fun enabled(name: String): Boolean = named(name)?.mobileEnabled == true
        val groups = subscriptions.mapNotNull { subscription ->
            val name = subscription.name ?: return@mapNotNull null
            val flags = subscription.settings?.entrySet()
                ?.filter { it.value.isJsonPrimitive && it.value.asJsonPrimitive.isBoolean }
                ?.associate { it.key to it.value.asBoolean }
                .orEmpty()
            ChatSyncService.FlagGroup(name, flags)
        }
        return Success(
            ChatSyncService(
                flagGroups = groups,
                classes = ChatSyncService.Side(named("media") != null),
                rooms = ChatSyncService.Side(enabled("rooms")),
                tokenSubscription = ChatSyncService.Toggle(enabled("token_subscription")),
                groupSubscription = ChatSyncService.Toggle(enabled("group_subscription")),
                notifications = ChatSyncService.Toggle(enabled("notifications")),
                locale = ChatSyncService.LocaleSetting(enabled("locale")),
            )
        )
    }

    suspend fun execute(): FeatureFlagHolder = invoke()
}

/** The same use case under the name the main screen's view model uses. */
typealias GetSubscriptionsUseCase = GetSubscriptions
