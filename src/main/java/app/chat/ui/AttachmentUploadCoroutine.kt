/*
 * Asks the attachments repository to create an attachment, passing "chat_threads" and a MIME type
 * derived from the file name, then collects the result with an upload collector.
 */
package app.chat.ui

import app.attachments.AttachmentUploadCollector
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import com.branelor.chat.ui.MessagesThreadViewModel
import java.io.InputStream

internal suspend fun MessagesThreadViewModel.uploadAttachment(fileName: String, inputStream: InputStream, threadId: String) {
    val result = attachmentsRepository.createAttachment(
        "chat_threads",
        CreateAttachmentRequestDTO(fileName, getMimeType(fileName))
    )
    // Collection suspends this function until the result flow completes.
    result.collect(
        AttachmentUploadCollector(
            this@uploadAttachment,
            inputStream,
            threadId,
            fileName,
            1
        )
    )
}
