package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * GET directories/{directory_id}.json: the directory itself and its children.
 */
@Keep
data class ParentDirectoryDTO(
    @JsonName("directory")
    val directory: DocumentDTO? = null,
    @JsonName("children")
    val children: List<DocumentDTO>? = null
)
