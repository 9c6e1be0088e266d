package com.branelor.rooms.classinfo.provider.repository.remote.api.models

import androidx.annotation.Keep

import rs.b_2

/**
 * An absent description stays null; readers must handle that case.
 */
@Keep
data class TranslatedContentDTO(
    @b_2("description")
    val description: String? = null
)
