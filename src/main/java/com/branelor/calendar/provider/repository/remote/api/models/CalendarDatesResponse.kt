package com.branelor.calendar.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The days of the requested year that have events, keyed by their yyyy-MM-dd date.
 */
@Keep
data class CalendarDatesResponse(
    @SerializedName("dates_map") val datesMap: DatesMapResponse? = null
)

@Keep
data class DatesMapResponse(
    @SerializedName("dates") val dates: Map<String, Int>? = null
)
