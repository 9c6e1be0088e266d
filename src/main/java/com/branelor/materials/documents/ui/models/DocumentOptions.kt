package com.branelor.materials.documents.ui.models

import app.download.DocumentMimeType
import java.io.Serializable

/**
 * The document an options sheet, the preview and the download act on. [url] is the view URL,
 * [downloadUrl] the file's.
 */
data class DocumentOptions(
    val id: Long = 0L,
    val name: String = "",
    val downloadUrl: String = "",
    val mimeType: String = "",
    val url: String = "",
    val isLink: Boolean = false
) : Serializable {

    fun isFolder(): Boolean = DocumentMimeType.FOLDER.matches(mimeType)
}
