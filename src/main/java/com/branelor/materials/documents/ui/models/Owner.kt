package com.branelor.materials.documents.ui.models

/** The owner of a document as the details screen shows it. */
data class Owner(
    val id: String = "",
    val name: String = "",
    val email: String = "",
    val avatar: String = ""
)
