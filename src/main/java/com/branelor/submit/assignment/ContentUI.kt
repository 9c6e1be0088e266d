/*
 * Holds one submitted content entry with its text, feedback, version, timestamps and attachments,
 * and flattens it into a Parcel so it can be passed between Android components.
 */
package com.branelor.submit.assignment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.attachment.AttachmentUI
import documents.ParticipantRecord

@Keep
data class ContentUI(
    val id: String = "",
    val content: String = "",
    val feedback: String = "",
    val version: String = "",
    val createdAt: String = "",
    val turnedAt: String = "",
    val attachments: List<AttachmentUI> = listOf(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(content)
            writeString(feedback)
            writeString(version)
            writeString(createdAt)
            writeString(turnedAt)
            // The count goes before the items so that a reader knows how many attachments follow;
            // an empty list writes only 0.
            writeInt(attachments.size)
            attachments.forEach { writeParcelable(it, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentUI> = ParticipantRecord(4)
    }
}
