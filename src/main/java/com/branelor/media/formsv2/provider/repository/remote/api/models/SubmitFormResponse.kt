package com.branelor.media.formsv2.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty as JsonField

/**
 * The answer to a form submission.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class SubmitFormResponse(
    @JsonField("success")
    val success: Boolean? = null,
)
