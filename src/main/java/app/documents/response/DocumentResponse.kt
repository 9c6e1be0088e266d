package app.documents.response

import documentsui.DocumentUI

/**
 * One folder's content as DocumentsRepository loads it: the folder itself (null for the root of a
 * section or a search) and the files and sub-folders in it.
 */
data class DocumentResponse(
    val folder: DocumentUI? = null,
    val documents: List<DocumentUI> = emptyList()
)
