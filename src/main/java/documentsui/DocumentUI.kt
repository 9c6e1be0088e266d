package documentsui

/**
 * A file or directory as the documents screens show it; DocumentUiMapper builds it from the
 * files API's DocumentDTO or InodeDTO.
 */
data class DocumentUI(
    val id: Long = 0L,
    val name: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val downloadUrl: String = "",
    val viewUrl: String = "",
    val mimeType: String = "",
    val owner: DocumentOwnerUI = DocumentOwnerUI(),
    val groupNames: String = "",
    val size: String = "",
    val childrenCount: Int = 0,
    val isDir: Boolean = false
)
