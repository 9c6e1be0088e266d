package app.attachment

/**
 * How an attachment is shown and handled: an image, a sound, a link or any other file. UNDEFINED
 * stands for an empty or unknown MIME type.
 */
enum class AttachmentType {
    IMAGE,
    AUDIO,
    LINK,
    FILE,
    UNDEFINED;

    companion object {
        /** The type of a lowercased MIME type, or null when the MIME type is unknown. */
        @JvmStatic
        fun findFileType(mimeType: String): AttachmentType? = when {
            mimeType.startsWith("image/") -> IMAGE
            mimeType.startsWith("audio/") -> AUDIO
            AttachmentType2.findFileType(mimeType) == AttachmentType2.LINK -> LINK
            AttachmentType2.findFileType(mimeType) != AttachmentType2.UNDEFINED -> FILE
            else -> null
        }

        /** The kind of a file type: images, sounds and links keep theirs, everything else is a file. */
        @JvmStatic
        fun toAttachmentKind(fileType: AttachmentType2): AttachmentType = when (fileType) {
            AttachmentType2.IMAGE -> IMAGE
            AttachmentType2.AUDIO -> AUDIO
            AttachmentType2.LINK -> LINK
            else -> FILE
        }

        /** The kind of an attachment's type: UNDEFINED counts as a plain file. */
        @JvmStatic
        fun toAttachmentKind(type: AttachmentType): AttachmentType =
            if (type == UNDEFINED) FILE else type

        /** Whether a file with this extension may be attached. */
        @JvmStatic
        fun isSupported(extension: String): Boolean =
            AttachmentType2.isSupportedExtension(extension.lowercase())
    }
}
