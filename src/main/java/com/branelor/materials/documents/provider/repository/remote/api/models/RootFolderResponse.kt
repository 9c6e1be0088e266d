/*
 * Gson model of a root folder listing: files from "assets" and subfolders from "folders", each
 * null when absent.
 */
package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class RootFolderResponse(
    @JsonName("assets")
    val assets: List<FileResponse>? = null,
    @JsonName("folders")
    val folders: List<FolderResponse>? = null
)
