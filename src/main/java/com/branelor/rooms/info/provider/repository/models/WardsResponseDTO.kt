/*
 * Gson shape of the wards response: a wrapper object whose wards array becomes WardDTO entries.
 */
package com.branelor.rooms.info.provider.repository.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** The wards of the signed-in parent; an absent list stays null. */
@Keep
data class WardsResponseDTO(
    @SerializedName("wards") val wards: List<WardDTO>? = null
)

/**
 * One ward's name, email and avatar link, each left null if its key is missing.
 */
@Keep
data class WardDTO(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null
)
