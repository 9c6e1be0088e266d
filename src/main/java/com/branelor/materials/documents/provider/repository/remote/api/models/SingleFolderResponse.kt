/*
 * Gson model wrapping one folder read from the "folder" key, null when absent.
 */
package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class SingleFolderResponse(
    @JsonName("folder")
    val folder: FolderResponse? = null
)
