package com.branelor.media.home.ui

/**
 * A section of the home dashboard; its name is the screen's section title.
 */
data class Section(
    val id: Long,
    val name: String?
)
