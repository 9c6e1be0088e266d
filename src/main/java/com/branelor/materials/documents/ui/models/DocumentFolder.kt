package com.branelor.materials.documents.ui.models

/**
 * A documents folder and what it holds. [id] is the folder's id in the folder stack (-1 for home);
 * [folderId] the server's id of the folder, used for its details.
 */
data class DocumentFolder(
    var id: Long = 0L,
    val folderId: Long = 0L,
    var folderName: String? = null,
    val documents: List<Document> = emptyList(),
    val childFile: Boolean = false,
    val rootDirectory: Boolean = false
) : Document()
