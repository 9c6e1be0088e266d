/*
 * Loads one document's details through the repository, emits loading, error or cleared view
 * states, and then emits a mapped DocumentDetail on the model's flow.
 */
package app.documents.binding

import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.ui.DocumentDetailsViewModel
import com.branelor.materials.documents.ui.models.DocumentDetail
import com.branelor.materials.documents.ui.models.Owner
import com.branelor.bralario.R
import response.ResponseSuccess
import dto.DocumentDetailDto
import text.StringUtils
import timber.log.Timber

suspend fun DocumentDetailFetcher(model: DocumentDetailsViewModel, documentId: String) {
    model.viewState.emit(ViewState(true))
    val result = model.documentsRepository.getDocument(documentId)
    // Any response that is not a success ends the call after the error state, and documentDetail
    // is not emitted.
    if (result !is ResponseSuccess<*>) {
        model.viewState.emit(ViewState(false, R.string.no_documents_error, true))
        Timber.e("Couldn't get Document :$documentId info")
        return
    }
    // The loading state is cleared before the detail is emitted.
    model.viewState.emit(ViewState())
    val data = result.data as DocumentDetailDto
    val ownerData = data.owner
    val owner = Owner(ownerData.id, ownerData.name, ownerData.email, ownerData.avatar)
    // A size that does not parse as a Long is formatted as 0 instead of failing the mapping.
    val size = StringUtils.format(data.size.toLongOrNull() ?: 0L)
    model.documentDetail.emit(
        DocumentDetail(
            data.id,
            data.name,
            data.mimeType,
            data.createdAt,
            data.updatedAt,
            data.downloadUrl,
            size,
            owner,
            data.location,
            data.itemCount,
            data.isShared
        )
    )
}
