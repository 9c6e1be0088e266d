package com.branelor.materials.documents.ui.models

/**
 * A file of a documents folder. [childFile] marks a file inside a sub-folder (not at the root),
 * [fileSize] is the readable size and [fileExtension] the extension or mime type the icon and
 * actions are chosen by.
 */
data class DocumentFile(
    val id: Long = 0L,
    val name: String = "",
    val downloadUrl: String = "",
    val url: String = "",
    val mimeType: String = "",
    val fileSize: String = "",
    val fileExtension: String = "",
    val childFile: Boolean = false,
    val parentFolder: Boolean = false,
    val isPublic: Boolean = false
) : Document()
