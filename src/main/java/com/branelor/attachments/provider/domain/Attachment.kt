package com.branelor.attachments.provider.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.a_2

/**
 * A file attached to a message, an assignment submission or a form: picked on the device
 * ([path], not yet [isUploaded]) or already on the server ([url]). The first eight fields are the
 * ones it is parcelled with (a_2 branch 14 reads them back in this order).
 */
data class Attachment(
    val id: String = "",
    val fileName: String = "",
    val path: String? = "",
    val mime_type: String = "",
    val imageMimeType: String? = null,
    val url: String = "",
    val isUploaded: Boolean = true,
    val size: Long = 0L,
    val attachmentUrl: String = url,
    val fileUrl: String = url,
    val mimeType: String = mime_type,
    val type: String = mimeType,
    val isFlagged: Boolean = false,
    /** A file not yet uploaded has none: its folder on the device (where a form keeps its files). */
    val public_url: String = if (isUploaded) url else path.orEmpty(),
    val fileSize: Long = size,
    /** Where the file's bytes go once the server has created the attachment (not parcelled). */
    val presigned_url: String = "",
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(fileName)
        dest.writeString(path)
        dest.writeString(mime_type)
        dest.writeString(imageMimeType)
        dest.writeString(url)
        dest.writeInt(if (isUploaded) 1 else 0)
        dest.writeLong(size)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Attachment> = a_2(14) as Parcelable.Creator<Attachment>
    }
}
