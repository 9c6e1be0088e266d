package subscriptions

import app.flags3.EmptyResult
import app.flags3.FeatureFlagHolder
import app.flags3.Success
import app.subscriptions.api.SubscriptionsApi
import app.auth.session.AuthApi
import app.sync.ChatSyncService
import app.velvorio.SqlQueryFactory
import com.branelor.auth.provider.z.migration.repository.remote.retrofit.models.SubscriptionFlagDTO
import com.google.gson.Gson
import com.branelor.auth.provider.z.migration.repository.remote.retrofit.models.SubscriptionResponse
import retrofit2.Retrofit

/**
 * Loads the client's subscriptions (GET api/v1/clients/{clientId}/subscriptions) and reads them as
 * the app's switches: each subscription's boolean settings and its "flags" list as a flag group,
 * and the client's mobile settings as one more; the media side is on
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
            // The settings' "flags" list: each feature's name and whether it is on.
            val featureFlags = subscription.settings?.get("flags")?.takeIf { it.isJsonArray }
                ?.let { Gson().fromJson(it, Array<SubscriptionFlagDTO>::class.java).toList() }.orEmpty()
            ChatSyncService.FlagGroup(name, flags + SqlQueryFactory.toSubscriptionFlagMap(featureFlags))
        } + mobileSettings()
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

    /**
     * The client's mobile settings (GET api/v1/clients/{clientId}/mobile_settings; the token
     * interceptor adds the Authorization header) as one flag group under their names: its switches
     * (forms_enabled, flagged_messages, enabled_behavior, rooms_enabled, media_enabled). None when
     * the call fails.
     */
    private suspend fun mobileSettings(): List<ChatSyncService.FlagGroup> {
        val settings = try {
            retrofit.create(AuthApi::class.java).getMobileSettings(null, clientId)
        } catch (e: Exception) {
            return emptyList()
        }.takeIf { it.isSuccessful }?.body() ?: return emptyList()
        return listOf(ChatSyncService.FlagGroup("mobile_settings", settings.asFlags().mapNotNull { (name, value) -> (value as? Boolean)?.let { name to it } }.toMap()))
    }
}

/** The same use case under the name the main screen's view model uses. */
typealias GetSubscriptionsUseCase = GetSubscriptions
