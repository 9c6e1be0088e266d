/*
 * Wraps attachment API calls as cold flows that do nothing until collected. uploadFile and
 * createAttachment first emit a loading state, then emit whatever StringUtils.safeApiCall returns
 * for the request. The id-based calls emit no loading state, only a LocalizedSuccess or an
 * ErrorWithStringRes built from the HTTP response. Every flow except loadSectionAttachments runs
 * upstream on Dispatchers.IO.
 */
package attachments.upload

import kotlinx.coroutines.Dispatchers
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import app.flags.ErrorWithStringRes
import app.flags.LoadingState
import app.flags.LocalizedSuccess
import java.io.File
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import util.StringUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class AttachmentsRepository(private val api: AttachmentsApi) {

    fun uploadFile(
        file: File,
        url: String,
        contentType: String?
    ) = flow {

        emit(LoadingState(Any()))
        val response = StringUtils.safeApiCall {
            // If the content type is null, or OkHttp cannot parse it, the request body carries no
            // media type.
            val type = contentType?.toMediaTypeOrNull()
            val requestBody = file.asRequestBody(type)
            api.uploadFileBody(url, requestBody)
        }
        emit(response)

    }.flowOn(Dispatchers.IO)

    fun createAttachment(
        sectionName: String,
        createAttachmentRequestDTO: CreateAttachmentRequestDTO
    ) = flow {
        emit(LoadingState(null))
        val response = StringUtils.safeApiCall {
            api.postAttachment(
                sectionName,
                createAttachmentRequestDTO
            )
        }
        emit(response)
    }.flowOn(Dispatchers.IO)

    fun loadSectionAttachments(
        sectionName: String,
        attachmentsIds: List<String>
    ) = flow {
        // The ids are sent as one string from List.toString, so listOf("a", "b") becomes "[a, b]".
        val response = api.fetchSectionAttachments(sectionName, attachmentsIds.toString())
        // Exactly one value is emitted, because the two isSuccessful checks below cannot both
        // hold.
        if (response.isSuccessful) {
            emit(LocalizedSuccess(Any()))
        }
        // StringUtils.errorCodeOf maps the HTTP status code, and a missing message falls back to
        // an empty string.
        if (!response.isSuccessful) {
            emit(
                ErrorWithStringRes(
                    Any(),
                    response.message() ?: "",
                    StringUtils.errorCodeOf(response.code())
                )
            )
        }
    }

    /**
     * Confirms the files uploaded for a section (by their attachment ids); emits success or the
     * error, as loadSectionAttachments does.
     */
    fun uploadFiles(sectionName: String, attachmentsIds: List<String>) =
        loadSectionAttachments(sectionName, attachmentsIds).flowOn(Dispatchers.IO)

    /**
     * Deletes the uploaded files [attachmentsIds] of a section (a file removed before sending);
     * emits success or the error.
     */
    fun deleteFiles(sectionName: String, attachmentsIds: List<String>) = flow {
        // The ids use the same string format as in loadSectionAttachments, for example "[a, b]".
        val response = api.deleteSectionAttachments(sectionName, attachmentsIds.toString())
        if (response.isSuccessful) {
            emit(LocalizedSuccess(Any()))
        } else {
            emit(ErrorWithStringRes(Any(), response.message() ?: "", StringUtils.errorCodeOf(response.code())))
        }
    }.flowOn(Dispatchers.IO)
}
