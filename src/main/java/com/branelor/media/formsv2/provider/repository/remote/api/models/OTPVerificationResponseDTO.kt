package com.branelor.media.formsv2.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty as JsonField

/**
 * The code check's answer; success comes as text ("true"/"false").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class OTPVerificationResponseDTO(
    @JsonField("success")
    val success: String? = null,
)
