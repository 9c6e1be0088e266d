package app.model

import app.ui.attributes.FormRequest

/**
 * A school (organization) of the district: its id, name and short alias, its avatar, and the
 * pages (sections) its media menu shows. [state] is the id the current-school setting stores.
 */
data class School(
    val id: Long,
    val name: String,
    val alias: String? = null,
    val avatarUrl: String? = null,
    val pages: List<FormRequest> = emptyList(),
    val state: Long = id,
)
