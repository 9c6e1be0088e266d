/*
 * Carries a message's flag details from the chat API JSON and flattens them into a Parcel for
 * passing between Android components. writeToParcel writes a reporter presence marker, then the
 * reporter's own fields, then four strings; the reader behind CREATOR must take them in that same
 * order.
 */
package com.branelor.chat.provider.repository.remote.models

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.a_2
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The flag on a message, as the chat API sends it. */
@Keep
data class FlagDetailsDTO(
    @SerializedName("reportedBy") val reportedBy: ReporterDTO? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("messageFlagId") val messageFlagId: String? = null,
    @SerializedName("resolvedAt") val resolvedAt: String? = null,
    @SerializedName("resolutionType") val resolutionType: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Written in the order a_2 branch 19 reads: 0 for no reporter, else 1 and the reporter. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The marker int tells the reader whether reporter fields follow; a null reporter writes
        // only 0.
        if (reportedBy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            reportedBy.writeToParcel(dest, flags)
        }
        dest.writeString(status)
        dest.writeString(messageFlagId)
        dest.writeString(resolvedAt)
        dest.writeString(resolutionType)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FlagDetailsDTO> = a_2(19) as Parcelable.Creator<FlagDetailsDTO>
    }
}
