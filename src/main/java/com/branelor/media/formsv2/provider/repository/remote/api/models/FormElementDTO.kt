package com.branelor.media.formsv2.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.fasterxml.jackson.annotation.JsonProperty as JsonField

/**
 * One element (question or section) of a form (JSON:API resource "elements"), with its choices
 * when included.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("elements")
@Keep
data class FormElementDTO(
    @Id
    @JsonField("id")
    val id: String? = null,
    @JsonField("title")
    val title: String? = null,
    @JsonField("element_type")
    val elementType: String? = null,
    @JsonField("section_id")
    val sectionId: Int? = null,
    @JsonField("position")
    val position: Int? = null,
    @JsonField("config")
    val config: Config? = null,
    @Relationship("element_choices")
    @JsonField("element_choices")
    val elementChoices: List<ElementChoiceDTO>? = null,
)
