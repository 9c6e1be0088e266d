/*
 * One entry of a field's items list, read by Gson from the id and name keys.
 */
package com.branelor.media.forms.provider.repository.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FormItemResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null
)
