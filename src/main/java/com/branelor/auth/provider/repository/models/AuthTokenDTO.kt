package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The oauth/token and auth/passwordless_session response. */
@Keep
data class AuthTokenDTO(
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("created_at") val createdAt: Int = 0,
    @SerializedName("expires_in") val expiresIn: Int = 0,
    @SerializedName("id_token") val idToken: String? = null,
    @SerializedName("refresh_token") val refreshToken: String? = null,
    @SerializedName("scope") val scope: String? = null,
    @SerializedName("token_type") val tokenType: String? = null,
)
