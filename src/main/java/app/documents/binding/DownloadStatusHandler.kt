/*
 * Turns a DownloadManager status code into feedback. Success clears loading with a success
 * message, failure logs and pushes an error loading state, and other codes are only logged.
 */
package app.documents.binding

import android.app.DownloadManager
import androidx.lifecycle.viewModelScope
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.bralario.R
import kotlinx.coroutines.launch
import timber.log.Timber

fun DownloadStatusHandler(status: Int, fragment: DocumentPreviewFragment) {
    if (status != DownloadManager.STATUS_SUCCESSFUL) {
        if (status != DownloadManager.STATUS_FAILED) {
            Timber.i("Current Download Status: $status")
        } else {
            Timber.e("Cant download file: ${fragment.selectedDocument.name}")
            val viewModel = fragment.viewModel
            // The error state is emitted in the view model's scope because this function does not
            // suspend.
            viewModel.viewModelScope.launch(
                block = { PreviewLoadingState(viewModel, false, R.string.cant_download_file, true).load() }
            )
        }
    } else {
        fragment.viewModel.setLoading(false, false, R.string.success_file_download)
    }
}
