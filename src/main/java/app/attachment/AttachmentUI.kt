package app.attachment

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * An empty or unrecognised MIME type yields UNDEFINED; a known MIME type is matched after
 * lowercasing.
 */
@Parcelize
data class AttachmentUI(
    val id: String = "",
    val fileName: String = "",
    val url: String = "",
    val mimeType: String = "",
    val fileSize: String = "",
    val createdAt: String = "",
    val isFlagged: Boolean = false,
) : Parcelable {

    // Derived from the MIME type; rebuilt on every construction, so not written to the parcel.
    @IgnoredOnParcel
    val type: AttachmentType = mimeType.takeIf { it.isNotEmpty() }?.let { mime ->
        AttachmentType.findFileType(mime.lowercase()) ?: AttachmentType.UNDEFINED
    } ?: AttachmentType.UNDEFINED

    /**
     * This must stay after type, because initializers run in order and type would not be set yet.
     */
    @IgnoredOnParcel
    val icon: AttachmentKind = AttachmentKind.toAttachmentKind(type)
}
