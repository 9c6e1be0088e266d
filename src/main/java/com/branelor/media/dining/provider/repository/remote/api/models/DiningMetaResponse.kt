/*
 * Extends MetaResponse with the dining queries and disclaimer from the reply's meta block. Each is
 * null when its key is absent.
 */
package com.branelor.media.dining.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName

@Keep
data class DiningMetaResponse(
    @SerializedName("queries") val queries: List<QueriesResponse>? = null,
    @SerializedName("disclaimer") val disclaimer: DisclaimerResponse? = null,
) : MetaResponse()
