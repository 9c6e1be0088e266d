package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * A file's or directory's info from GET inodes/{file_id}/info.json; any key may be absent.
 */
@Keep
data class DocumentDTO(
    @JsonName("id")
    val id: String? = null,
    @JsonName("filename")
    val filename: String? = null,
    @JsonName("created_at")
    val createdAt: String? = null,
    @JsonName("updated_at")
    val updatedAt: String? = null,
    @JsonName("download_url")
    val downloadUrl: String? = null,
    @JsonName("is_file_public")
    val isFilePublic: Boolean? = null,
    @JsonName("mime_type")
    val mimeType: String? = null,
    @JsonName("mime_group")
    val mimeGroup: String? = null,
    @JsonName("owner")
    val owner: OwnerDTO? = null,
    @JsonName("group_names")
    val groupNames: List<String>? = null,
    @JsonName("size")
    val size: String? = null,
    @JsonName("children_count")
    val childrenCount: String? = null
)
