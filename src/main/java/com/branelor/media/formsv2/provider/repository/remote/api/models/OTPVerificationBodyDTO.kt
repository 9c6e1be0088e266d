package com.branelor.media.formsv2.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty as JsonField

/**
 * The request body: a JSON:API "data" object.
 */
@Keep
data class OTPVerificationBodyDTO(
    @JsonField("data")
    val data: OTPVerificationBodyDataDTO,
)
