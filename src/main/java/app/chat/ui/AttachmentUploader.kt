/*
 * Uploads a picked content URI as a chat attachment: it resolves a display name, logs the file
 * size, then launches the view model's upload for the current thread in the view model's scope. It
 * can also run as a coroutine block, where invoke just calls upload.
 */
package app.chat.ui

import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.viewModelScope
import com.branelor.chat.ui.MessagesThreadFragment
import kotlinx.coroutines.launch
import java.io.File
import java.io.InputStream

internal class AttachmentUploader(
    private val fragment: MessagesThreadFragment,
    private val stream: InputStream,
    private val uri: Uri
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** The upload as a coroutine block; [completion] is the continuation a launch hands it. */
    constructor(
        fragment: MessagesThreadFragment,
        stream: InputStream,
        uri: Uri,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    ) : this(fragment, stream, uri)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = upload()

    fun upload() {
        val viewModel = fragment.threadViewModel
        val cursor = fragment.requireContext().contentResolver.query(uri, null, null, null, null)
        // When the query gives no cursor or the name column reads null, the file name from the URI
        // path is used, or an empty string if the URI has no path.
        val name = cursor?.use {
            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            it.moveToFirst()
            it.getString(nameIndex)
        } ?: uri.path?.let { File(it).name }.orEmpty()
        val afd = fragment.requireContext().contentResolver.openAssetFileDescriptor(uri, "r")
        StringUtils.logFileSize(afd?.length)
        afd?.close()
        // An empty thread id is sent when the view model has no current thread.
        viewModel.viewModelScope.launch { viewModel.uploadAttachment(name, stream, viewModel.currentThread.value?.id.orEmpty()) }
    }
}
