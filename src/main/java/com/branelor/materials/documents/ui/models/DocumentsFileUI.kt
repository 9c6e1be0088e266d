/*
 * Carries a documents file into the download dialog as a Parcelable. writeToParcel lays out nine
 * nullable strings, then the meta, then folderId, and CREATOR builds the object back from that
 * layout, so the two must change together.
 */
package com.branelor.materials.documents.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.a_2
import documents.DocumentsFileMeta

/** A documents file as the download dialog receives it (parcelled in a_2 branch 28's order). */
data class DocumentsFileUI(
    val id: String?,
    val name: String?,
    val mimeType: String?,
    val url: String?,
    val downloadUrl: String?,
    val fileSize: String?,
    val fileExtension: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val meta: DocumentsFileMeta,
    val folderId: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written by position with no tags, so adding, removing or reordering a write
     * shifts every later field for the reader.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(mimeType)
        dest.writeString(url)
        dest.writeString(downloadUrl)
        dest.writeString(fileSize)
        dest.writeString(fileExtension)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        // The meta writes itself inline here, so its own layout sits between updatedAt and
        // folderId.
        meta.writeToParcel(dest, flags)
        dest.writeString(folderId)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentsFileUI> = a_2(28) as Parcelable.Creator<DocumentsFileUI>
    }
}
