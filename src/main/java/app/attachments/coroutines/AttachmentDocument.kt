package app.attachments.coroutines

import android.net.Uri

/**
 * uri may be null; fileName never is.
 */
data class Document(val fileName: String, val uri: Uri?)

/** A picked document: the name it is saved under and where it was picked from. */
typealias AttachmentDocument = Document

/** The document a picked file becomes, named after the file. */
fun UploadTarget(uri: Uri?, fileName: String): Document = Document(fileName, uri)
