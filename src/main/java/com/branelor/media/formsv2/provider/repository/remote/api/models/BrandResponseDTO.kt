package com.branelor.media.formsv2.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty as JsonField
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so any key may be absent from the response.
 * The brand API's client reads it with Gson, hence the Gson names of the snake-case keys.
 */
@Keep
data class BrandResponseDTO(
    @JsonField("id")
    val id: String? = null,
    @JsonField("name")
    val name: String? = null,
    @JsonField("logo_with_name")
    @SerializedName("logo_with_name")
    val logoWithName: Boolean? = null,
    @JsonField("link_color")
    @SerializedName("link_color")
    val linkColor: String? = null,
    @JsonField("primary_color")
    @SerializedName("primary_color")
    val primaryColor: String? = null,
    @JsonField("logo")
    val logo: String? = null,
)
