/*
 * Carries one translated description that Gson reads from the key "description".
 */
package com.branelor.rooms.classinfo.provider.repository.remote.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * description stays null when the key is missing.
 */
@Keep
data class TranslatedContentDTO(
    @SerializedName("description")
    val description: String? = null
)
