/*
 * Holds a teacher's id, first and last name, avatar URL and user id as Gson reads them from the
 * annotated JSON keys; a missing key leaves that field null.
 */
package com.branelor.assignments.provider.repository.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TeacherDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("userId") val userId: String? = null,
)
