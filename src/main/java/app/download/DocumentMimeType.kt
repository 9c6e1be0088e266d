/*
 * Sorts files into the document kinds the app handles, by extension or by mime type. Each constant
 * keeps its main entries in mimeTypes and can add more in aliases. Every match function ignores
 * case and treats null or empty input as no match. fromMimeType checks the constants in the order
 * they are declared and returns the first one that matches, or UNDEFINED if none does, so the
 * order of the constants settles any overlap.
 */
package app.download

/**
 * The document types the app knows, each with its file extensions and mime types.
 * [aliases] are other mime types that servers or devices report for the same type.
 */
enum class DocumentMimeType(
    val mimeTypes: List<MimeEntry>,
    val aliases: List<MimeEntry> = emptyList(),
) {
    /**
     * The second entry has an empty extension, and matchesExtension rejects empty input before it
     * compares anything, so this entry can match only by its mime type.
     */
    FOLDER(listOf(MimeEntry("folder", "application/vnd.google-apps.folder"), MimeEntry("", "inode/directory"))),
    PDF(listOf(MimeEntry("pdf", "application/pdf"))),
    /**
     * image/jpeg is listed twice, once for each extension, so both jpg and jpeg match by extension
     * and the mime type still resolves to IMAGE.
     */
    IMAGE(
        listOf(
            MimeEntry("jpg", "image/jpeg"),
            MimeEntry("jpeg", "image/jpeg"),
            MimeEntry("png", "image/png"),
            MimeEntry("gif", "image/gif"),
            MimeEntry("webp", "image/webp"),
            MimeEntry("heic", "image/heic"),
        )
    ),
    VIDEO(
        listOf(
            MimeEntry("mp4", "video/mp4"),
            MimeEntry("mov", "video/quicktime"),
            MimeEntry("3gp", "video/3gpp"),
            MimeEntry("webm", "video/webm"),
        ),
        aliases = listOf(MimeEntry("m4v", "video/x-m4v"), MimeEntry("mkv", "video/x-matroska")),
    ),
    /**
     * The alias extension wav repeats a main one; only its mime type, audio/x-wav, adds a new
     * match.
     */
    AUDIO(
        listOf(
            MimeEntry("mp3", "audio/mpeg"),
            MimeEntry("wav", "audio/wav"),
            MimeEntry("m4a", "audio/mp4"),
            MimeEntry("aac", "audio/aac"),
            MimeEntry("ogg", "audio/ogg"),
        ),
        aliases = listOf(MimeEntry("wav", "audio/x-wav")),
    ),
    DOCUMENT(
        listOf(
            MimeEntry("doc", "application/msword"),
            MimeEntry("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
            MimeEntry("xls", "application/vnd.ms-excel"),
            MimeEntry("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
            MimeEntry("ppt", "application/vnd.ms-powerpoint"),
            MimeEntry("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
            MimeEntry("txt", "text/plain"),
            MimeEntry("csv", "text/csv"),
        )
    ),
    LINK(listOf(MimeEntry("url", "text/x-uri"), MimeEntry("link", "application/x-link"))),
    UNDEFINED(listOf(MimeEntry("", "application/octet-stream")));

    /** One extension (lower case, no dot) and its mime type. */
    data class MimeEntry(val extension: String, val mimeType: String)

    /**
     * Main entries come first, then aliases; each read builds a new list.
     */
    val allMimeTypes: List<MimeEntry> get() = mimeTypes + aliases

    /**
     * Checks only the main entries, so an alias extension such as m4v does not match VIDEO here;
     * it matches only through matchesAlias.
     */
    fun matchesExtension(extension: String?): Boolean =
        !extension.isNullOrEmpty() && mimeTypes.any { it.extension.equals(extension, ignoreCase = true) }

    fun matchesMimeType(mimeType: String?): Boolean =
        !mimeType.isNullOrEmpty() && mimeTypes.any { it.mimeType.equals(mimeType, ignoreCase = true) }

    /** A mime type or an extension of this type. */
    fun matches(value: String?): Boolean = matchesMimeType(value) || matchesExtension(value)

    /**
     * Compares each alias by mime type and by extension, so one string can be either. For example,
     * "mkv" and "video/x-matroska" both match VIDEO.
     */
    fun matchesAlias(value: String?): Boolean =
        !value.isNullOrEmpty() && aliases.any {
            it.mimeType.equals(value, ignoreCase = true) || it.extension.equals(value, ignoreCase = true)
        }

    /** Files with this extension can be attached (UNDEFINED and FOLDER are not files that can). */
    fun supportsExtension(extension: String?): Boolean =
        this != UNDEFINED && this != FOLDER && (matchesExtension(extension) || matchesAlias(extension))

    companion object {
        // Example: "audio/x-wav" matches no main mime type, matches AUDIO's alias and returns
        // AUDIO. null or "" fails every check and returns UNDEFINED.
        @JvmStatic
        fun fromMimeType(mimeType: String?): DocumentMimeType =
            values().firstOrNull { it.matchesMimeType(mimeType) || it.matchesAlias(mimeType) } ?: UNDEFINED
    }
}
