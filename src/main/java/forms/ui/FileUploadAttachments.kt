package forms.ui

import java.util.HashMap

/**
 * Star-projected, so entries read back as Any? and nothing can be put through this type.
 */
data class FileUploadAttachments(
    val map: HashMap<*, *>
)
