/*
 * Carries the dining disclaimer's statement and its mobile link text. Each is null when the JSON
 * lacks it.
 */
package com.branelor.media.dining.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DisclaimerResponse(
    @SerializedName("fda_statement") val fdaStatement: String? = null,
    @SerializedName("mobile_link_text") val mobileLinkText: String? = null,
)
