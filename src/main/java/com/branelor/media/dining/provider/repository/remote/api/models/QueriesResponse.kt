package com.branelor.media.dining.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One dining location the menus can be filtered by.
 */
@Keep
data class QueriesResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
)
