/*
 * Holds a teacher's identity as a parcelable value: writeToParcel writes its five strings in
 * declaration order and CREATOR reads them back in that same order, turning any null string read
 * into an empty one.
 */
package com.branelor.submit.assignment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TeacherUI(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val userId: String = "",
) : Parcelable {

    /**
     * Joins the two names with one space, so an empty first name gives " Smith" for last name
     * "Smith", and two empty names give a single space.
     */
    val fullName: String
        get() = "$firstName $lastName"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(avatarUrl)
        out.writeString(userId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeacherUI> = object : Parcelable.Creator<TeacherUI> {
            // The positional arguments must follow the order of writeToParcel; swapping either
            // side would put values into the wrong fields.
            override fun createFromParcel(parcel: Parcel): TeacherUI = TeacherUI(
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty()
            )

            override fun newArray(size: Int): Array<TeacherUI?> = arrayOfNulls(size)
        }
    }
}
