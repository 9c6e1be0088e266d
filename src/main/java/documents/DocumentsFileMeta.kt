package documents

import android.os.Parcel
import android.os.Parcelable

/** A documents file's metadata (as the inode metadata carries it): mime type and size in bytes. */
data class DocumentsFileMeta(
    val mimeType: String?,
    val fileSize: Long
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mimeType)
        dest.writeLong(fileSize)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentsFileMeta> = object : Parcelable.Creator<DocumentsFileMeta> {
            override fun createFromParcel(source: Parcel): DocumentsFileMeta =
                DocumentsFileMeta(source.readString(), source.readLong())

            override fun newArray(size: Int): Array<DocumentsFileMeta?> = arrayOfNulls(size)
        }
    }
}
