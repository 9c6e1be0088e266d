package com.branelor.materials.documents.ui.models

/** A document's details: what it is, when it changed, its size, owner and place. */
data class DocumentDetail(
    val id: String = "",
    val name: String = "",
    val mimeType: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val downloadUrl: String = "",
    val size: String = "",
    val owner: Owner = Owner(),
    val location: String = "",
    val itemCount: Int = 0,
    val isShared: Boolean = false
)
