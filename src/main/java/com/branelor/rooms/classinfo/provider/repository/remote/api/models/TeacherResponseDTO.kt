package com.branelor.rooms.classinfo.provider.repository.remote.api.models

import androidx.annotation.Keep

import rs.b_2

/**
 * Every field is nullable with a null default, so an absent key leaves that field null; classCount
 * and the timestamps are kept as unparsed strings.
 */
@Keep
data class TeacherResponseDTO(
    @b_2("id")
    val id: String? = null,

    @b_2("firstName")
    val firstName: String? = null,

    @b_2("lastName")
    val lastName: String? = null,

    @b_2("email")
    val email: String? = null,

    @b_2("avatarUrl")
    val avatarUrl: String? = null,

    @b_2("entityType")
    val entityType: String? = null,

    @b_2("classCount")
    val classCount: String? = null,

    @b_2("createdAt")
    val createdAt: String? = null,

    @b_2("updatedAt")
    val updatedAt: String? = null,

    @b_2("archivedat")
    val archivedAt: String? = null,
)
