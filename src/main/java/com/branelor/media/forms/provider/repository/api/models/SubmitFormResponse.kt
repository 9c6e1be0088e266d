/*
 * A Gson response body whose "success" flag is false when the value is missing.
 */
package com.branelor.media.forms.provider.repository.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubmitFormResponse(
    @SerializedName("success")
    val isSuccess: Boolean = false
)
