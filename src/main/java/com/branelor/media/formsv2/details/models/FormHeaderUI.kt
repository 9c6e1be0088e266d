package com.branelor.media.formsv2.details.models

/**
 * The form's branded header: its [title], the brand's [imageUrl], the brand's [headerColor] as
 * the server gives it (empty when the brand sets none) and [color], the accent colour string
 * ("#RRGGBB") the screen tints with.
 */
data class FormHeaderUI(
    val title: String,
    val imageUrl: String?,
    val headerColor: String?,
    val color: String,
)
