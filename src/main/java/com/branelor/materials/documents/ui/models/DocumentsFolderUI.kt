package com.branelor.materials.documents.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.a_2

/** A documents folder on screen: its files and its sub-folders. */
data class DocumentsFolderUI(
    val id: Long,
    val files: List<DocumentsFileUI>,
    val folders: List<DocumentsFolderUI>
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Written in the order a_2's last branch reads: id, the files, then each sub-folder in full. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(files.size)
        files.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(folders.size)
        folders.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentsFolderUI> = a_2(29) as Parcelable.Creator<DocumentsFolderUI>
    }
}
