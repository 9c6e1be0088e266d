package com.branelor.media.formsv2.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty as JsonField

/**
 * The request's "data": its type and attributes.
 */
@Keep
data class EmailVerificationBodyDataDTO(
    @JsonField("attributes")
    val attributes: EmailVerificationBodyAttributesDTO,
    @JsonField("type")
    val type: String = "email_verifications",
)
