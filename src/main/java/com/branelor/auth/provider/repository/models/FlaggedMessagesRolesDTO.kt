package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The roles that may see flagged messages, as the mobile settings call returns them. */
@Keep
data class FlaggedMessagesRolesDTO(
    @SerializedName("roles") val roles: List<String>? = null,
)
