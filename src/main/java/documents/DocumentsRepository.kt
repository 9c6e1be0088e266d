/*
 * Fetches section documents and material files from two Retrofit services and turns each answer
 * into the lists the documents screens show. Each public call passes its request and a mapping to
 * load, and the result is typed Any, so callers tell success from failure by its type. Section
 * folders and assets become DocumentUI rows through the private converters here, while files-API
 * directories and inodes go through DocumentUiMapper.
 */
package documents

import app.documents.api.DirectoriesService
import app.documents.api.DocumentUiMapper
import app.documents.api.DocumentsService
import app.documents.response.DocumentResponse
import app.flags3.EmptyResult
import com.branelor.materials.documents.provider.repository.remote.api.models.FileResponse
import com.branelor.materials.documents.provider.repository.remote.api.models.FolderResponse
import documentsui.DocumentUI
import dto.DocumentDetailDto
import response.ResponseSuccess
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/**
 * The documents of a school section (DocumentsService) and the files of a class's materials
 * (DirectoriesService). Each call gives ResponseSuccess with the loaded content, or EmptyResult
 * when the request failed or the server answered with an error.
 */
class DocumentsRepository(
    private val directoriesService: DirectoriesService,
    private val documentsService: DocumentsService,
    private val mapper: DocumentUiMapper
) {

    /** The root folder of a section's documents. */
    suspend fun getClasses(schoolId: Long, sectionId: Long): Any = load({
        documentsService.getRootFolder(schoolId, sectionId)
    }) { body ->
        DocumentResponse(
            folder = null,
            documents = body.folders.orEmpty().map { it.toDocumentUI() } +
                body.assets.orEmpty().map { it.toDocumentUI() }
        )
    }

    /** One folder of a section's documents. */
    suspend fun getClassById(schoolId: Long, sectionId: Long, folderId: Long): Any = load({
        documentsService.getFolder(schoolId, sectionId, folderId)
    }) { body ->
        val folder = body.folder
        // A missing folder gives a null folder and an empty list; otherwise subfolders are listed
        // before files.
        DocumentResponse(
            folder = folder?.toDocumentUI(),
            documents = folder?.folders.orEmpty().map { it.toDocumentUI() } +
                folder?.assets.orEmpty().map { it.toDocumentUI() }
        )
    }

    /** A directory of the files API with its children. */
    suspend fun getClassDetails(directoryId: String): Any = load({
        directoriesService.getDirectory(directoryId)
    }) { body ->
        DocumentResponse(
            folder = body.directory?.let { mapper.mapDocument(it, true) },
            documents = body.children.orEmpty().map { mapper.mapDocument(it, null) }
        )
    }

    /** Searches a directory of the files API. */
    suspend fun getClassSection(directoryId: String?, query: String?): Any = load({
        // Null ids and queries are sent as empty strings.
        directoriesService.searchDirectory(directoryId.orEmpty(), query.orEmpty())
    }) { body ->
        DocumentResponse(
            documents = body.inodes.orEmpty().map { mapper.mapInode(it, it.childrenCount != null) }
        )
    }

    /** Searches a section's documents. */
    suspend fun getSectionDetails(sectionId: Long, query: String?): Any = load({
        documentsService.searchDocuments(sectionId, query.orEmpty())
    }) { body ->
        DocumentResponse(
            documents = body.folders.orEmpty().map { it.toDocumentUI() } +
                body.assets.orEmpty().map { it.toDocumentUI() }
        )
    }

    /** A file's details (GET inodes/{file_id}/info.json). */
    suspend fun getDocument(fileId: String): Any = load({
        directoriesService.getDocumentInfo(fileId)
    }) { body ->
        val document = mapper.mapDocument(body, null)
        // Copies the mapped document into the detail DTO; the owner's arn becomes its id, and the
        // document counts as shared when it has any group name.
        DocumentDetailDto(
            id = document.id.toString(),
            name = document.name,
            mimeType = document.mimeType,
            createdAt = document.createdAt,
            updatedAt = document.updatedAt,
            downloadUrl = document.downloadUrl,
            size = document.size,
            owner = DocumentDetailDto.OwnerDto(
                id = document.owner.arn,
                name = document.owner.name,
                email = document.owner.email,
                avatar = document.owner.avatar
            ),
            location = document.groupNames,
            itemCount = document.childrenCount,
            isShared = document.groupNames.isNotEmpty()
        )
    }

    private suspend fun <T, R> load(call: suspend () -> Response<T>, map: (T) -> R): Any =
        try {
            val response = call()
            val body = response.body()
            // A non-2xx status or a missing body gives EmptyResult just as an exception does, so
            // map is only ever called with a non-null body.
            if (response.isSuccessful && body != null) ResponseSuccess(map(body)) else EmptyResult()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine stops instead of being reported as
            // an empty result.
            throw e
        } catch (e: Exception) {
            EmptyResult()
        }

    /**
     * Folder rows carry no dates or URLs; a missing id becomes 0, and the child count adds
     * subfolders and assets, so 2 folders and 3 assets give 5.
     */
    private fun FolderResponse.toDocumentUI() = DocumentUI(
        id = id ?: 0L,
        name = name.orEmpty(),
        mimeType = "folder",
        childrenCount = folders.orEmpty().size + assets.orEmpty().size,
        isDir = true
    )

    /**
     * A null size becomes an empty string and 1024 becomes "1024"; the single url serves as both
     * the download and the view URL.
     */
    private fun FileResponse.toDocumentUI() = DocumentUI(
        id = id ?: 0L,
        name = name.orEmpty(),
        createdAt = createdAt.orEmpty(),
        updatedAt = updatedAt.orEmpty(),
        downloadUrl = url.orEmpty(),
        viewUrl = url.orEmpty(),
        mimeType = mimeType.orEmpty(),
        size = size?.toString().orEmpty(),
        isDir = false
    )
}
