/*
 * Gson models of a subscriptions list: each entry carries a name, a mobile_enabled flag and
 * settings kept as an untyped JsonObject; any absent field stays null.
 */
package com.branelor.auth.provider.z.migration.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionsResponse(
    @SerializedName("subscriptions") val subscriptions: List<SubscriptionResponse>? = null
)

@Keep
data class SubscriptionResponse(
    @SerializedName("name") val name: String? = null,
    @SerializedName("settings") val settings: JsonObject? = null,
    @SerializedName("mobile_enabled") val mobileEnabled: Boolean? = null
)
