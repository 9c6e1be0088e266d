/*
 * Handles callbacks from the document preview screen, with one handler instance for each callback
 * kind. Picking an option either opens the details screen or starts a download. A download
 * registers a second handler of kind 1, which receives download status codes and passes them to
 * DownloadStatusHandler. Any other kind treats the value as a ViewState and shows a message once
 * the state is no longer loading.
 */
package app.documents.binding

import androidx.lifecycle.lifecycleScope
import app.core.coroutines.DimensionUtils
import app.download.DocumentMimeType
import com.branelor.core.ui.ViewState
import documentbinding.DocumentPreviewBinding
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.bralario.R
import documents.DetailsDocumentOption
import documents.DocumentOptionsSource
import documents.DownloadDocumentOption
import kotlinx.coroutines.launch

// kind 0: document option picked, 1: download status received, else: view state changed
class DocumentPreviewActionHandler(private val fragment: DocumentPreviewFragment, private val kind: Int) :
    (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val action = value as DocumentOptionsSource
                // selectedDocument is stored first because the download branch and later delete
                // messages read it.
                fragment.selectedDocument = action.documentOptions
                if (action is DetailsDocumentOption) {
                    val viewModel = fragment.viewModel
                    val documentId = action.documentOptions.id.toString()
                    viewModel.navigate(ActionDocumentPreviewToDetails(documentId))
                } else if (action is DownloadDocumentOption) {
                    // The status listener is registered before the download is enqueued.
                    fragment.downloadFileManager.register(
                        fragment.requireContext(),
                        DocumentPreviewActionHandler(fragment, 1)
                    )
                    fragment.downloadFileManager.enqueue(
                        fragment.requireContext(),
                        DimensionUtils.toFileName(fragment.selectedDocument.name),
                        fragment.selectedDocument.downloadUrl
                    )
                    fragment.lifecycleScope.launch(block = DocumentPreviewDownloadCoroutine(fragment, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                }
            }
            1 -> {
                // Status values arrive untyped, so any Number is accepted and narrowed to Int.
                val status = (value as Number).toInt()
                // This runs in the view lifecycle scope, so the handling is cancelled if the view
                // is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    DownloadStatusHandler(status, fragment)
                }
            }
            else -> {
                val state = value as ViewState
                // States that are still loading or carry the loading label show nothing.
                if (!state.isLoading && state.label != R.string.loading_progress) {
                    if (state.label == R.string.successful_delete_document) {
                        // For example, a folder mime type picks the folder label and anything else
                        // picks the file label. That label and the document name then fill the
                        // delete message.
                        val kindLabel = fragment.getString(
                            R.string.document_folder.takeIf {
                                DocumentMimeType.FOLDER.matches(fragment.selectedDocument.mimeType)
                            } ?: R.string.document_file
                        )
                        val toolbar = (fragment.binding as DocumentPreviewBinding).toolbar
                        val message = fragment.getString(
                            R.string.successful_delete_document,
                            kindLabel,
                            fragment.selectedDocument.name
                        )
                        DimensionUtils.showMessage(toolbar, message, false, 14)
                    } else {
                        val root = (fragment.binding as DocumentPreviewBinding).root
                        DimensionUtils.showMessageRes(root, state.label, false, 14)
                    }
                }
            }
        }
    }
}
