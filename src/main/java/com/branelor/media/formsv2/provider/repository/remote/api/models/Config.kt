package com.branelor.media.formsv2.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty as JsonField

/**
 * An element's settings. The flags come as text ("true"/"false").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class Config(
    @JsonField("description")
    val description: String? = null,
    @JsonField("characters_limit")
    val charactersLimit: Int? = null,
    @JsonField("required_answer")
    val requiredAnswer: String? = null,
    @JsonField("is_dropdown")
    val isDropdown: String? = null,
    @JsonField("left_label")
    val leftLabel: String? = null,
    @JsonField("right_label")
    val rightLabel: String? = null,
    @JsonField("upper_bound")
    val upperBound: Int? = null,
    @JsonField("date_time_type")
    val dateTimeType: String? = null,
)
