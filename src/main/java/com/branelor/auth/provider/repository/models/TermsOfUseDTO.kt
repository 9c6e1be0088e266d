package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** GET api/v1/terms_of_use: the terms as HTML. */
@Keep
data class TermsOfUseDTO(
    @SerializedName("content") val content: String? = null,
)
