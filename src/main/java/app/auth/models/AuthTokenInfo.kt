/*
 * Carries the fields of an access-token response; every field has a default, and idToken and
 * refreshToken are plain JVM fields.
 */
package app.auth.models

data class AuthTokenInfo(val accessToken: String = "", val createdAt: Int = 0, val expiresIn: Int = 0,
    @JvmField val idToken: String = "", @JvmField val refreshToken: String = "", val scope: String = "",
    val tokenType: String = "")
