package app.attachments.coroutines

import android.net.Uri

/**
 * uri may be null; fileName never is.
 */
data class Document(val fileName: String, val uri: Uri?)
