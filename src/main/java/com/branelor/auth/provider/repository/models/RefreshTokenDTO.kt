package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of oauth/token when a stored refresh token is exchanged. */
@Keep
data class RefreshTokenDTO(
    @SerializedName("grant_type") val grantType: String? = "refresh_token",
    @SerializedName("client_id") val clientId: String? = null,
    @SerializedName("scope") val scope: String? = null,
    @SerializedName("refresh_token") val refreshToken: String? = null,
)
