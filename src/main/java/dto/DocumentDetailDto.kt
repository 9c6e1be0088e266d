/*
 * Carries a document's details and its owner as immutable values, and every field must be supplied
 * because none has a default.
 */
package dto

/** A document's details as DocumentsRepository.getDocument returns them. */
data class DocumentDetailDto(
    val id: String,
    val name: String,
    val mimeType: String,
    val createdAt: String,
    val updatedAt: String,
    val downloadUrl: String,
    val size: String,
    val owner: OwnerDto,
    val location: String,
    val itemCount: Int,
    val isShared: Boolean
) {
    /**
     * The owner has no defaults either, so it is always built whole.
     */
    data class OwnerDto(
        val id: String,
        val name: String,
        val email: String,
        val avatar: String
    )
}
