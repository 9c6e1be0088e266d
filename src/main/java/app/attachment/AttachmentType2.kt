package app.attachment

/**
 * A file's type, told by its extension or its MIME type: each type lists the strings it answers
 * to, and the first type (in declaration order) that lists a string wins.
 */
enum class AttachmentType2(val extensions: List<String>) {
    IMAGE(listOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif",
        "image/jpeg", "image/jpg", "image/png", "image/gif", "image/bmp", "image/webp", "image/heic", "image/heif")),
    VIDEO(listOf("mp4", "mov", "3gp", "mkv", "webm", "video/mp4", "video/quicktime", "video/3gpp", "video/webm")),
    AUDIO(listOf("mp3", "m4a", "aac", "wav", "ogg", "audio/mpeg", "audio/mp4", "audio/aac", "audio/wav", "audio/ogg")),
    PDF(listOf("pdf", "application/pdf")),
    DOC(listOf("doc", "docx", "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document")),
    SHEET(listOf("xls", "xlsx", "csv", "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "text/csv")),
    PRESENTATION(listOf("ppt", "pptx", "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation")),
    TEXT(listOf("txt", "rtf", "text/plain", "application/rtf")),
    LINK(listOf("link", "text/uri-list")),
    UNDEFINED(emptyList());

    companion object {
        /** The first type whose list holds [fileType] exactly, else UNDEFINED. */
        @JvmStatic
        fun findFileType(fileType: String): AttachmentType2 {
            values().forEach {
                if (it.extensions.contains(fileType)) {
                    return it
                }
            }
            return UNDEFINED
        }

        /** The type of a file name, by the text after its last dot (lowercased). */
        @JvmStatic
        fun fromType(fileName: String): AttachmentType2 =
            findFileType(fileName.substringAfterLast('.', "").lowercase())

        /** True when some type lists [extension] and it does not resolve to LINK or UNDEFINED. */
        @JvmStatic
        fun isSupportedExtension(extension: String): Boolean {
            values().forEach {
                if (it.extensions
                        .filterNot { type ->
                            findFileType(type).let { fileType -> fileType == LINK || fileType == UNDEFINED }
                        }
                        .contains(extension)
                ) {
                    return true
                }
            }
            return false
        }
    }
}
