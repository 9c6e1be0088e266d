package app.attachments

import app.attachment.AttachmentUI
import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import com.branelor.chat.ui.MessagesThreadViewModel
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.io.InputStream

/**
 * Takes the results of creating a chat attachment (section "chat_threads"): on success the picked
 * file's bytes go to the attachment's presigned URL, and once they are there the attachment joins
 * the message being written; an error shows its message; anything else is a load in progress.
 * [threadId] is the thread the file is for; [kind] is the caller's branch (1: a file picked in a
 * message thread).
 */
class AttachmentUploadCollector(
    private val viewModel: MessagesThreadViewModel,
    private val stream: InputStream,
    private val threadId: String,
    private val fileName: String,
    private val kind: Int,
) : FlowCollector<ValueSource<*>> {

    override suspend fun emit(value: ValueSource<*>) {
        when (value) {
            is LocalizedSuccess<*> -> upload(value.data as CreateAttachmentResponse)
            is ErrorWithStringRes -> {
                viewModel.loadingState.postValue(false)
                viewModel.mutableErrorMessage.postValue(value.message)
            }
            else -> viewModel.loadingState.postValue(true)
        }
    }

    private suspend fun upload(response: CreateAttachmentResponse) {
        val mimeType = viewModel.getMimeType(fileName)
        // The stream is copied to a file of its own, which the upload body reads.
        val file = File.createTempFile("chat_upload", "_$fileName")
        try {
            stream.use { input -> file.outputStream().use { input.copyTo(it) } }
            viewModel.attachmentsRepository.uploadFile(file, response.presigned_url.orEmpty(), mimeType).collect { result ->
                when (result) {
                    is LocalizedSuccess<*> -> {
                        viewModel.loadingState.postValue(false)
                        viewModel.addAttachment(
                            AttachmentUI(
                                id = response.id.orEmpty(),
                                fileName = response.file_name ?: fileName,
                                url = response.url.orEmpty(),
                                mimeType = response.mime_type ?: mimeType,
                                fileSize = file.length().toString()
                            )
                        )
                    }
                    is ErrorWithStringRes -> {
                        viewModel.loadingState.postValue(false)
                        viewModel.mutableErrorMessage.postValue(result.message)
                    }
                    else -> viewModel.loadingState.postValue(true)
                }
            }
        } finally {
            file.delete()
        }
    }
}
