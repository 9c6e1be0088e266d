package forms.ui

import java.util.HashMap

/**
 * Star-projected, so entries read back as Any? and nothing can be put through this type.
 */
data class FileUploadAttachments(
    val map: HashMap<*, *>
) {
    /** The attachments stored for each file question, by the question's row. */
    @Suppress("UNCHECKED_CAST")
    val attachments: HashMap<Int, List<app.attachment.AttachmentUI>>
        get() = map as HashMap<Int, List<app.attachment.AttachmentUI>>
}
