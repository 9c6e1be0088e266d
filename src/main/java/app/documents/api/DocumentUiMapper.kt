/*
 * Converts document and inode network models into DocumentUI values for display, using defaults
 * such as "Unknown" or "" for missing fields. Both mappers send the download URL through
 * buildUrlWithToken. For files that are not public, that method adds the signed-in user's token as
 * a "jwt" query parameter. mapDocument also builds a second, query-free view URL. mapInode turns
 * the raw byte size into a readable string instead.
 */
package app.documents.api

import android.net.Uri
import app.auth.session.AuthRepository
import com.branelor.materials.documents.provider.repository.remote.api.models.DocumentDTO
import com.branelor.materials.documents.provider.repository.remote.api.models.InodeDTO
import common.isTrue
import documentsui.DocumentOwnerUI
import documentsui.DocumentUI
import extensions.toIntValue
import extensions.toLongValue
import java.math.BigDecimal

class DocumentUiMapper(
    private val authRepository: AuthRepository
) {

    fun buildUrlWithToken(
        downloadUrl: String,
        isFilePublic: Boolean,
        keepQuery: Boolean
    ): String {

        val rawUri = Uri.parse(downloadUrl)
        with(rawUri.buildUpon()) {

            // The query is cleared before the token is appended, so the jwt parameter is never
            // stripped by this step.
            if (!keepQuery) clearQuery()
            if (isFilePublic.not() && downloadUrl.isNotEmpty()) {
                // The token is read fresh on every call, so each mapped URL carries whatever token
                // the session holds at that moment.
                appendQueryParameter("jwt", authRepository.getUserToken())
            }
            return build().toString()
        }
    }

    fun mapDocument(documentDTO: DocumentDTO?, isDir: Boolean?): DocumentUI {

        val id = documentDTO?.id.toLongValue()
        val filename = documentDTO?.filename ?: "Unknown"
        val createdAt = documentDTO?.createdAt ?: ""
        val updatedAt = documentDTO?.updatedAt ?: ""
        // downloadUrl and viewUrl come from the same source. The download URL keeps the server's
        // original query, while the view URL drops it and keeps only the token.
        val downloadUrl = buildUrlWithToken(
            documentDTO?.downloadUrl ?: "",
            documentDTO?.isFilePublic.isTrue(),
            true
        )
        val viewUrl =  buildUrlWithToken(
            documentDTO?.downloadUrl ?: "",
            documentDTO?.isFilePublic.isTrue(),
            false
        )
        // An empty mime type falls back to the mime group
        val mimeType =
            (documentDTO?.mimeType ?: "").ifEmpty { null } ?: documentDTO?.mimeGroup ?: ""
        val owner = DocumentOwnerUI(
            documentDTO?.owner?.arn ?: "",
            documentDTO?.owner?.avatar ?: "",
            documentDTO?.owner?.email ?: "",
            documentDTO?.owner?.name ?: "",
        )
        // joinToString's default separator gives one string such as "Staff, Parents". A missing
        // list becomes "".
        val groupNames = (documentDTO?.groupNames ?: listOf()).joinToString()
        val size = documentDTO?.size ?: ""
        val childrenCount = documentDTO?.childrenCount.toIntValue()
        // An explicit isDir from the caller wins. Only when it is null is directory status
        // inferred from a mime group of exactly "dir".
        val isDirectory = isDir ?: (documentDTO?.mimeGroup == "dir")

        return DocumentUI(
            id,
            filename,
            createdAt,
            updatedAt,
            downloadUrl,
            viewUrl,
            mimeType,
            owner,
            groupNames,
            size,
            childrenCount,
            isDirectory
        )
    }

    /**
     * Unlike mapDocument, isDir is required here and the dates and view URL are not passed, so
     * those DocumentUI parameters take their declared defaults.
     */
    fun mapInode(inodeDTO: InodeDTO?, isDir: Boolean): DocumentUI {

        val id = inodeDTO?.id.toLongValue()
        val filename = inodeDTO?.filename ?: "Unknown"
        val downloadUrl = buildUrlWithToken(
            inodeDTO?.downloadUrl ?: "",
            inodeDTO?.isFilePublic.isTrue(),
            true
        )
        val mimeType = inodeDTO?.metadata?.mimeType ?: ""
        val owner = DocumentOwnerUI(
            name = inodeDTO?.owner?.name ?: "",
        )
        val groupNames = (inodeDTO?.groups ?: listOf()).joinToString()
        // A missing file size counts as zero, which formats as "0 bytes".
        val size = inodeDTO?.metadata?.fileSize?.toDouble() ?: BigDecimal.ZERO.toDouble()
        // Human-readable size in binary units
        val convertedDocSize = when {
            // The thresholds are 2^30, 2^20 and 1024 bytes. For example, 1,572,864 gives "1.5 MB",
            // and 1,536 gives "2 kB" because %.0f rounds 1.5 up. String.format uses the default
            // locale, so the decimal separator can be a comma.
            size >= 1.073741824E09 -> String.format("%.1f GB", size / 1073741824)
            size >= 1.048576E06 -> String.format("%.1f MB", size / 1048576)
            size >= 1024.0 -> String.format("%.0f kB", size / 1024)
            else -> "${size.toLong()} bytes"
        }
        val childrenCount = inodeDTO?.childrenCount.toIntValue()
        val isDirectory = isDir

        return DocumentUI(
            id = id,
            name = filename,
            downloadUrl = downloadUrl,
            mimeType = mimeType,
            owner = owner,
            groupNames = groupNames,
            size = convertedDocSize,
            childrenCount = childrenCount,
            isDir = isDirectory
        )
    }
}
