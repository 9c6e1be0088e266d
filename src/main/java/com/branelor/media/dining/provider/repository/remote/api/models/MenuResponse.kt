/*
 * One dated menu with breakfast, lunch and dinner text, all mutable after parsing. A missing id
 * key keeps 0, and an explicit null gives null.
 */
package com.branelor.media.dining.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MenuResponse(
    @SerializedName("id") var id: Long? = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("breakfast") var breakfast: String? = null,
    @SerializedName("lunch") var lunch: String? = null,
    @SerializedName("dinner") var dinner: String? = null,
    @SerializedName("date") var date: String? = null,
)
