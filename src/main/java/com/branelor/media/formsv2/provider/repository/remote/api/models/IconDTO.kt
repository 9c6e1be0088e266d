package com.branelor.media.formsv2.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type
import com.fasterxml.jackson.annotation.JsonProperty as JsonField

/**
 * A form's icon (JSON:API resource "icons"); the list shows its white variant.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("icons")
@Keep
data class IconDTO(
    @Id
    @JsonField("id")
    val id: String? = null,
    @JsonField("white_image_url")
    val whiteImageUrl: String? = null,
)
