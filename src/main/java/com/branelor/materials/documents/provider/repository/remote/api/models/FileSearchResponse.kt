package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * GET v2/s/{section_id}/documents/search: the matching files and folders.
 */
@Keep
data class FileSearchResponse(
    @JsonName("assets")
    val assets: List<FileResponse>? = null,
    @JsonName("folders")
    val folders: List<FolderResponse>? = null
)
