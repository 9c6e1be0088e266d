package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** What a sent message is attached to (an assignment, a behaviour note); [type] is the ResourceType name. */
@Keep
data class ChatThreadAssociationDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("text") val name: String? = null
)
