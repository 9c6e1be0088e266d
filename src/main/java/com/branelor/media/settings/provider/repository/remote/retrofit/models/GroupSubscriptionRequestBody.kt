/*
 * Gson request body wrapping one subscription group under the key group.
 */
package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GroupSubscriptionRequestBody(
    @SerializedName("group") val group: SubscriptionGroupDTO,
)
