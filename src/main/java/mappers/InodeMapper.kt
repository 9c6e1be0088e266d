/*
 * Copies a loaded file's details field by field into the details screen's model, rebuilding the
 * owner as the screen's Owner type; a null input gives DocumentDetail's defaults.
 */
package mappers

import com.branelor.materials.documents.ui.models.DocumentDetail
import com.branelor.materials.documents.ui.models.Owner
import dto.DocumentDetailDto
import javax.inject.Inject

/** Turns a file's loaded details into what the details screen shows; nothing loaded shows blanks. */
class InodeMapper @Inject constructor() {

    fun map(dto: DocumentDetailDto?): DocumentDetail {
        if (dto == null) return DocumentDetail()
        return DocumentDetail(
            id = dto.id,
            name = dto.name,
            mimeType = dto.mimeType,
            createdAt = dto.createdAt,
            updatedAt = dto.updatedAt,
            downloadUrl = dto.downloadUrl,
            size = dto.size,
            owner = Owner(dto.owner.id, dto.owner.name, dto.owner.email, dto.owner.avatar),
            location = dto.location,
            itemCount = dto.itemCount,
            isShared = dto.isShared
        )
    }
}
