package usecases

import documents.DocumentsRepository
import dto.DocumentDetailDto
import javax.inject.Inject
import response.ResponseSuccess

/** Loads a file's details (GET inodes/{file_id}/info.json); null when they could not be loaded. */
class GetFileInfoUseCase @Inject constructor(private val repository: DocumentsRepository) {

    suspend operator fun invoke(fileId: String): DocumentDetailDto? =
        (repository.getDocument(fileId) as? ResponseSuccess<*>)?.data as? DocumentDetailDto
}
