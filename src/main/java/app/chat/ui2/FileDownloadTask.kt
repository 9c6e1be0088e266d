/*
 * Copies the body of the resource at a URL into a file descriptor the caller has already opened,
 * then shows a download-successful snackbar on the screen that the error handler belongs to. The
 * connection and the copy run on the calling thread. Only the snackbar step is launched on
 * Dispatchers.Main through the given scope. Errors go to errorMessageHandler.showError. Its kind
 * value picks the screen, and the matching adapter is told which URL finished.
 */
package app.chat.ui2

import android.os.ParcelFileDescriptor
import app.chat.ui.ErrorMessageHandler
import app.ui.util.ViewUtils
import app.bralario.binding.MessagesThreadAttachmentsBinding
import app.bralario.binding.MessagesThreadBinding
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import com.branelor.bralario.R
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The caller keeps ownership of the descriptor. Only the FileOutputStream built on it is closed
 * here.
 */
fun FileDownloadTask(
    sourceFileUrl: String,
    destinationFileUri: ParcelFileDescriptor?,
    errorMessageHandler: ErrorMessageHandler,
    coroutineScope: CoroutineScope
) {
    // A null descriptor reports an error and returns before any connection is opened, so no
    // snackbar coroutine is launched.
    if (destinationFileUri == null) {
        errorMessageHandler.showError("FileDescriptor is null")
        return
    }
    var urlConnection: HttpURLConnection? = null
    var inputStream: InputStream? = null
    var fileOutputStream: FileOutputStream? = null
    // A failed copy shows its error only, not the success snackbar.
    var failed = false
    try {
        val url = URL(sourceFileUrl)
        // An http or https URL yields an HttpURLConnection here. For any other scheme the cast
        // throws, and the catch below reports it like any other failure.
        urlConnection = url.openConnection() as HttpURLConnection
        urlConnection.connect()
        inputStream = urlConnection.inputStream
        fileOutputStream = FileOutputStream(destinationFileUri?.fileDescriptor)
        val buffer = ByteArray(4096)
        var bytesRead: Int
        // Reads 4096-byte chunks until read returns -1 at end of stream, and writes only bytesRead
        // bytes of each chunk. For example, a 10000-byte body is written as 4096, 4096 and 1808.
        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            fileOutputStream.write(buffer, 0, bytesRead)
        }
    } catch (e: Exception) {
        // An exception with a null message is shown as an empty string.
        errorMessageHandler.showError(e.message ?: "")
        failed = true
        e.printStackTrace()
    } finally {
        // The output stream is closed before the input stream. A close error is shown, but it does
        // not set failed, so the success snackbar can still follow it.
        try {
            fileOutputStream?.close()
            inputStream?.close()
        } catch (e: IOException) {
            errorMessageHandler.showError(e.message ?: "")
        }
        urlConnection?.disconnect()
        // This is launched from finally, so it also runs after a failed copy, and the failed check
        // is what suppresses the snackbar then. Each branch casts fragment to the type its kind
        // implies, so kind and fragment must agree or the cast throws.
        coroutineScope.launch(Dispatchers.Main) {
            if (failed) return@launch
            when (errorMessageHandler.kind) {
                0 -> {
                    val messagesFragment = errorMessageHandler.fragment as MessagesThreadFragment
                    val view =
                        (messagesFragment.binding as MessagesThreadBinding).root
                    ViewUtils.showSnackbar(
                        view,
                        messagesFragment.resources.getString(R.string.download_successful),
                        false,
                    )
                }

                // Kind 1 tells the attachments adapter which URL finished before it shows the
                // snackbar.
                1 -> {
                    val messagesFragment =
                        errorMessageHandler.fragment as MessagesThreadAttachmentsFragment
                    val formMessageHandler =
                        messagesFragment.attachmentsAdapter
                    formMessageHandler.notifyAttachmentSuccess(sourceFileUrl)

                    val view =
                        (messagesFragment.binding as MessagesThreadAttachmentsBinding).root
                    ViewUtils.showSnackbar(
                        view,
                        messagesFragment.resources.getString(R.string.download_successful),
                        false,
                    )
                }

                else -> {
                    // Any kind other than 0 or 1 is treated as the thread info screen. There
                    // binding is nullable, and the !! throws if it is null when this runs.
                    val messagesFragment =
                        errorMessageHandler.fragment as ThreadInfoFragment
                    val adapter =
                        messagesFragment.messagesAdapter
                    adapter.notifyAttachmentSuccess(sourceFileUrl)

                    val binding = messagesFragment.binding
                    val view =
                        binding!!.root
                    ViewUtils.showSnackbar(
                        view,
                        messagesFragment.resources.getString(R.string.download_successful),
                        false,
                    )
                }
            }
        }
    }
}
