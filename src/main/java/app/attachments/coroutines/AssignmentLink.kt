package app.attachments.coroutines

import android.os.Parcel
import android.os.Parcelable

/** A link attached to an assignment (a web page or a Google Drive file). */
data class AssignmentLink(val url: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AssignmentLink> {
            override fun createFromParcel(source: Parcel): AssignmentLink = AssignmentLink(source.readString().orEmpty())

            override fun newArray(size: Int): Array<AssignmentLink?> = arrayOfNulls(size)
        }
    }
}
