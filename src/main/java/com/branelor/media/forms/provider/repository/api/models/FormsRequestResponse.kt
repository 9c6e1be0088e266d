/*
 * A Gson response body that holds the requested form, or null when the response has no "form"
 * value.
 */
package com.branelor.media.forms.provider.repository.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FormsRequestResponse(
    @SerializedName("form")
    val form: FormResponse? = null
)
