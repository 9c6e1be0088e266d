/*
 * One file entry as FileSearchResponse and FolderResponse list it under assets. Gson fills it from
 * the JSON keys, and any absent key leaves its property null.
 */
package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class FileResponse(
    @JsonName("id")
    val id: Long? = null,
    @JsonName("name")
    val name: String? = null,
    @JsonName("url")
    val url: String? = null,
    @JsonName("mime_type")
    val mimeType: String? = null,
    @JsonName("size")
    val size: Long? = null,
    @JsonName("created_at")
    val createdAt: String? = null,
    @JsonName("updated_at")
    val updatedAt: String? = null
)
