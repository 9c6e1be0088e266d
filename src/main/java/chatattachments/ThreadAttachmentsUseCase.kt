package chatattachments

/** Pages the attachments of a thread. */
typealias ThreadAttachmentsUseCase = app.chat.attachments.AttachmentPagingSourceFactory
