package com.branelor.media.forms.ui

/**
 * The form the forms screen shows: its id and name.
 */
data class FormItemUi(
    val id: Long,
    val name: String
)
