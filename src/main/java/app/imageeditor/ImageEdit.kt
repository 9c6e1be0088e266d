package app.imageeditor

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.a_2
import java.io.File

/**
 * One image in the image editor: its source uri, MIME type, alternative text, whether it was
 * edited, its position in the list and, once cropped or rotated, the local file that holds it.
 */
data class ImageEdit(
    val uri: Uri?,
    val mimeType: String?,
    private val altText: String? = null,
    var isEdited: Boolean = false,
    var position: Int = 0,
    var file: File? = null
) : Parcelable {

    /** The alternative text; required before the editor may finish when the caller asks. */
    var altDescription: String = altText.orEmpty()

    /** The edited image on the device, once there is one. */
    val localImage: File? get() = file

    /** What the image is loaded from when there is no edited file yet. */
    val source: Uri? get() = uri

    /** The text shown under the image: its alternative text. */
    val caption: String get() = altDescription

    override fun describeContents(): Int = 0

    /** Written in the order a_2 (selector 27) reads it back. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        dest.writeString(mimeType)
        dest.writeString(altDescription)
        dest.writeInt(if (isEdited) 1 else 0)
        dest.writeInt(position)
        dest.writeSerializable(file)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<ImageEdit> = a_2(27) as Parcelable.Creator<ImageEdit>
    }
}
