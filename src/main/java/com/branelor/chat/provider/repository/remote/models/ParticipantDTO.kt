package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A member of a chat thread or a class, as the chat API sends it: [participantType] is
 * PARTICIPANT_TYPE_STAFF, _STUDENT or _GUARDIAN; a student lists its [guardians], a guardian its
 * [wards].
 */
@Keep
data class ParticipantDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("participantType") val participantType: String? = null,
    @SerializedName("guardians") val guardians: List<ParticipantDTO>? = null,
    @SerializedName("wards") val wards: List<WardDTO>? = null,
    @SerializedName("lastMessageReadAt") val lastMessageReadAt: String? = null,
    @SerializedName("translateMessages") val translateMessages: Boolean? = null,
)

/** A guardian's child, by name. */
@Keep
data class WardDTO(
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
)
