/*
 * Holds one submission as the screen shows it and carries it across Android parcels. Every field
 * has a default, so an empty instance needs no arguments. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor reads them back in that same order. Booleans travel as 1
 * or 0, strings read as null become "", and the nested ContentUI is written and read in line by
 * its own methods.
 */
package com.branelor.submit.assignment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keep marks the class so code shrinking does not remove or rename it.
 */
@Keep
data class SubmissionUI(
    val id: String = "",
    val classId: String = "",
    val studentId: String = "",
    val assignmentId: String = "",
    val reviewed: Boolean = false,
    val turnedIn: Boolean = false,
    val grade: String = "",
    val draftGrade: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val turnedInAtFormat: String = "",
    val turnedInDate: String = "",
    val turnedInTime: String = "",
    val turnedInAt: String = "",
    val reviewedAt: String = "",
    val content: ContentUI = ContentUI(),
    val feedback: String = "",
    val studentName: String = "",
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes, so adding, removing or moving a field means
     * changing both methods. Otherwise every later value is read from the wrong slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        ContentUI.CREATOR.createFromParcel(parcel),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * The order here is the wire format: id, classId, studentId, assignmentId, the two flags, then
     * the strings, content, feedback and studentName.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(classId)
        parcel.writeString(studentId)
        parcel.writeString(assignmentId)
        // Any value other than 1 reads back as false, so only 1 means true.
        parcel.writeInt(if (reviewed) 1 else 0)
        parcel.writeInt(if (turnedIn) 1 else 0)
        parcel.writeString(grade)
        parcel.writeString(draftGrade)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(turnedInAtFormat)
        parcel.writeString(turnedInDate)
        parcel.writeString(turnedInTime)
        parcel.writeString(turnedInAt)
        parcel.writeString(reviewedAt)
        // Content is written in line without its class name, so the reader has to call
        // ContentUI.CREATOR directly rather than a generic readParcelable.
        content.writeToParcel(parcel, flags)
        parcel.writeString(feedback)
        parcel.writeString(studentName)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubmissionUI> {
            override fun createFromParcel(parcel: Parcel): SubmissionUI {
                return SubmissionUI(parcel)
            }

            // Returns a typed array of nulls that the framework fills in.
            override fun newArray(size: Int): Array<SubmissionUI?> {
                return arrayOfNulls(size)
            }
        }
    }
}
