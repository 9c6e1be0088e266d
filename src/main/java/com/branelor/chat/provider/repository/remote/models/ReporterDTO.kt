/*
 * Holds the reporter of a flagged message and flattens it into a Parcel as five nullable strings,
 * so FlagDetailsDTO can write it inline after its presence marker.
 */
package com.branelor.chat.provider.repository.remote.models

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.a_2
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The reporter of a flagged message, as the chat API sends it. */
@Keep
data class ReporterDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("friendlyId") val friendlyId: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("userId") val userId: String? = null
) : Parcelable {

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int = 0

    /** Written in the order a_2 branch 20 reads. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order is the layout of the Parcel: reordering these writes without matching the
        // reader shifts every value into the wrong field.
        dest.writeString(id)
        dest.writeString(firstName)
        dest.writeString(friendlyId)
        dest.writeString(lastName)
        dest.writeString(userId)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ReporterDTO> = a_2(20) as Parcelable.Creator<ReporterDTO>
    }
}
