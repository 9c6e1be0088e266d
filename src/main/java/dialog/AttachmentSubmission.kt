package dialog

/** A file the attachments sheet hands on as already submitted; only its name is kept. */
data class AttachmentSubmission(val fileName: String)
