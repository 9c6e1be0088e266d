/*
 * The owner object that DocumentDTO and InodeDTO embed, with arn, avatar, email and name; each key
 * may be absent, which leaves it null.
 */
package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class OwnerDTO(
    @JsonName("arn")
    val arn: String? = null,
    @JsonName("avatar")
    val avatar: String? = null,
    @JsonName("email")
    val email: String? = null,
    @JsonName("name")
    val name: String? = null
)
