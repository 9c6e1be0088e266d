package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * One search hit from GET inodes/{directory_id}/search.json; any key may be absent.
 */
@Keep
data class InodeDTO(
    @JsonName("id")
    val id: String? = null,
    @JsonName("filename")
    val filename: String? = null,
    @JsonName("download_url")
    val downloadUrl: String? = null,
    @JsonName("is_file_public")
    val isFilePublic: Boolean? = null,
    @JsonName("metadata")
    val metadata: InodeMetadataDTO? = null,
    @JsonName("owner")
    val owner: OwnerDTO? = null,
    @JsonName("groups")
    val groups: List<String>? = null,
    @JsonName("children_count")
    val childrenCount: String? = null
)
