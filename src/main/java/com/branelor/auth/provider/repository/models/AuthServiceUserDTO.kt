/*
 * This is the Gson model of the token's claims. The "sub" claim becomes id, and the roles are read
 * from a nested object.
 */
package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The claims of the id token (JWT payload) that AuthRepository.saveUserToken reads. */
@Keep
data class AuthServiceUserDTO(
    @SerializedName("sub") val id: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("roles") val roles: Roles? = null,
    @SerializedName("client") val client: Int? = null,
    @SerializedName("pending_terms_of_use") val pendingTermsOfUse: Boolean? = null,
) {
    /**
     * Only the rooms role is read from the roles object. It stays null when the claim is absent.
     */
    @Keep
    data class Roles(
        @SerializedName("rooms_role") val roomsRole: String? = null,
    )
}
