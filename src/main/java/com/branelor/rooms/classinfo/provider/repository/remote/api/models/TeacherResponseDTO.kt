/*
 * Holds one staff record as Gson reads it from JSON. Every field is a nullable string that
 * defaults to null, so a missing key leaves null instead of failing.
 */
package com.branelor.rooms.classinfo.provider.repository.remote.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TeacherResponseDTO(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("firstName")
    val firstName: String? = null,

    @SerializedName("lastName")
    val lastName: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("avatarUrl")
    val avatarUrl: String? = null,

    @SerializedName("entityType")
    val entityType: String? = null,

    @SerializedName("classCount")
    val classCount: String? = null,

    @SerializedName("createdAt")
    val createdAt: String? = null,

    @SerializedName("updatedAt")
    val updatedAt: String? = null,

    @SerializedName("archivedAt")
    val archivedAt: String? = null,
)
