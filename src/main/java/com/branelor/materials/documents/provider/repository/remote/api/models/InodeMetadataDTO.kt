package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * The metadata object of an InodeDTO search hit, holding its mime type and file size; either may
 * be null.
 */
@Keep
data class InodeMetadataDTO(
    @JsonName("mime_type")
    val mimeType: String? = null,
    @JsonName("file_size")
    val fileSize: Long? = null
)
