/*
 * A folder in a files API response, with its parent id and the files and subfolders it holds;
 * folders nests FolderResponse to whatever depth the JSON gives.
 */
package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class FolderResponse(
    @JsonName("id")
    val id: Long? = null,
    @JsonName("name")
    val name: String? = null,
    @JsonName("parent_id")
    val parentId: Long? = null,
    @JsonName("assets")
    val assets: List<FileResponse>? = null,
    @JsonName("folders")
    val folders: List<FolderResponse>? = null
)
