/*
 * Gson reply to a group subscription request; isSuccess is null when the reply lacks success.
 */
package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GroupSubscriptionResponse(
    @SerializedName("success") val isSuccess: Boolean?,
)
