package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One entry of GET time_zones.json. */
@Keep
data class TimeZoneItem(
    @SerializedName("name") val name: String? = null,
    @SerializedName("utc_offset") val utcOffset: Int? = null,
    @SerializedName("canonical_name") val canonicalName: String? = null,
)
