package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of POST v1/messages/{message_id}/flag: the report reason (REASON_TYPE_*). */
@Keep
data class FlagMessageApiDTO(
    @SerializedName("reasonType") val reasonType: String? = null
)
