/*
 * Launched right after the download option enqueues a file, it sets the view model's state label
 * to the download-started text and passes no other arguments.
 */
package app.documents.binding

import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.bralario.R
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the message that a download has started.
 */
class DownloadMessageCoroutine(
    val fragment: DocumentsFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.documentsViewModel.setViewState(label = R.string.document_download)
    }
}
