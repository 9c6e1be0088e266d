/*
 * Gson shapes for the signed-in user's rooms profile: the ids, display fields and time zone, plus
 * a nested list of notification preferences. SerializedName fixes each JSON key, and @Keep stops
 * shrinking from renaming the classes Gson fills by reflection.
 */
package com.branelor.rooms.info.provider.repository.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** The signed-in user's rooms profile; every field may be absent. */
@Keep
data class RoomsInfoDTO(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("districtId") val districtId: String? = null,
    @SerializedName("clientId") val clientId: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("entityType") val entityType: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null,
    @SerializedName("archivedAt") val archivedAt: String? = null,
    @SerializedName("timeZone") val timeZone: String? = null,
    @SerializedName("notificationPreferences") val notificationPreferences: List<NotificationPreferenceDTO>? = null
)

/**
 * One notification setting, keyed by its service and channel; enabled stays null rather than false
 * when the server leaves it out.
 */
@Keep
data class NotificationPreferenceDTO(
    @SerializedName("service") val service: String? = null,
    @SerializedName("channel") val channel: String? = null,
    @SerializedName("enabled") val enabled: Boolean? = null
)
