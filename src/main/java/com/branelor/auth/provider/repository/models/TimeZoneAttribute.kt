/*
 * Attributes of the time-zone update body: the zone, sent as time_zone.
 */
package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeZoneAttribute(
    @SerializedName("time_zone") val timeZone: String,
)
