package com.branelor.media.formsv2.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty as JsonField

/**
 * The request's attributes: who is verified and the form's token.
 */
@Keep
data class OTPVerificationBodyAttributesDTO(
    @JsonField("user_identifier")
    val userIdentifier: String,
    @JsonField("token")
    val token: String,
)
