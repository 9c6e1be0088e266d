/*
 * Wraps the staff records that Gson reads from the JSON key "staff".
 */
package com.branelor.rooms.classinfo.provider.repository.remote.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * teacherList stays null, not empty, when the key is absent.
 */
@Keep
data class TeachersListDTO(
    @SerializedName("staff")
    val teacherList: List<TeacherResponseDTO>? = null
)
