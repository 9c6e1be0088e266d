package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of oauth/token (user name and password) and of the passwordless session calls (provider,
 * code and redirect URI). Null fields are left out of the JSON.
 */
@Keep
data class LoginUserDTO(
    @SerializedName("grant_type") val grantType: String? = "password",
    @SerializedName("client_id") val clientId: String? = null,
    @SerializedName("login_provider") val loginProvider: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("redirect_uri") val redirectUri: String? = null,
    @SerializedName("scope") val scope: String? = null,
)
