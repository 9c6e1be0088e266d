/*
 * Participant data that Android can parcel by hand; the Parcel constructor reads fields in exactly
 * the order writeToParcel writes them.
 */
package app.chat

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class ParticipantUI(
    val id: String,
    val firstName: String,
    val lastName: String,
    val avatar: String,
    @StringRes val role: Int,
    val lastMessageReadAt: Long
) : Parcelable {
    /**
     * Always joins with one space, so an empty lastName leaves a trailing space: "Sam" and "" give
     * "Sam ".
     */
    val fullName: String
        get() = "$firstName $lastName"

    /**
     * Null strings read back as empty strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readLong()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(avatar)
        parcel.writeInt(role)
        parcel.writeLong(lastMessageReadAt)
    }

    /**
     * Named CREATOR so the class exposes the static field that Android's Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<ParticipantUI> {
        override fun createFromParcel(parcel: Parcel): ParticipantUI {
            return ParticipantUI(parcel)
        }

        override fun newArray(size: Int): Array<ParticipantUI?> {
            return arrayOfNulls(size)
        }
    }
}
