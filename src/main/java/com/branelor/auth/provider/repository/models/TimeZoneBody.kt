package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** JSON:API body of PUT api/v1/users/{user_id} that sets the user's time zone. */
@Keep
data class TimeZoneBody(
    @SerializedName("data") val data: TimeZoneData,
)
