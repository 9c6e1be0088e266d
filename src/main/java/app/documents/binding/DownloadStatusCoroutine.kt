/*
 * Launched for each status the download manager reports to the kind 2 callback. Success sets the
 * success label; failure logs the selected document's name and sets the cannot-download label with
 * the second flag true; any other status, such as pending or running, is only logged.
 */
package app.documents.binding

import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.bralario.R
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Reports the result of a download; [status] is a DownloadManager status code
 * (8 successful, 16 failed).
 */
class DownloadStatusCoroutine(
    val status: Int,
    val fragment: DocumentsFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (status == 8) {
            fragment.documentsViewModel.setViewState(false, label = R.string.success_file_download)
        } else if (status != 16) {
            Timber.i("Current Download Status: $status")
        } else {
            Timber.e("Cant download file: ${fragment.selectedDocument.name}")
            fragment.documentsViewModel.setViewState(false, true, R.string.cant_download_file)
        }
    }
}
