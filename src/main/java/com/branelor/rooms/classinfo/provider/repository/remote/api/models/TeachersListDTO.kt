package com.branelor.rooms.classinfo.provider.repository.remote.api.models

import androidx.annotation.Keep

import rs.b_2

/**
 * An absent staff key leaves teacherList null rather than empty.
 */
@Keep
data class TeachersListDTO(
    @b_2("staff")
    val teacherList: List<TeacherResponseDTO>? = null
)
