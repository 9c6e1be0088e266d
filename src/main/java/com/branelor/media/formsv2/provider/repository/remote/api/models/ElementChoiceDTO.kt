package com.branelor.media.formsv2.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type
import com.fasterxml.jackson.annotation.JsonProperty as JsonField

/**
 * One choice of a choice element (JSON:API resource "element_choices").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("element_choices")
@Keep
data class ElementChoiceDTO(
    @Id
    @JsonField("id")
    val id: String? = null,
    @JsonField("title")
    val title: String? = null,
)
