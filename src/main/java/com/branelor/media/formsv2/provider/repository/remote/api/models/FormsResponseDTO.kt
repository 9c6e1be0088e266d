package com.branelor.media.formsv2.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.fasterxml.jackson.annotation.JsonProperty as JsonField

/**
 * One form of the forms list (JSON:API resource "forms"), with its icon when included.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("forms")
@Keep
data class FormsResponseDTO(
    @Id
    @JsonField("id")
    val id: String? = null,
    @JsonField("name")
    val name: String? = null,
    @JsonField("close_date")
    val closeDate: String? = null,
    @JsonField("unique_id")
    val uniqueId: String? = null,
    @JsonField("brand_id")
    val brandId: String? = null,
    @JsonField("description")
    val description: String? = null,
    @Relationship("icon")
    @JsonField("icon")
    val icon: IconDTO? = null,
)
