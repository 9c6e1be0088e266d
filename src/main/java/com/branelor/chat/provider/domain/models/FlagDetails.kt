package com.branelor.chat.provider.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.a_2

/** The flag on a message: who reported it, its status and how it was resolved. */
data class FlagDetails(
    val reportedBy: Reporter = Reporter(),
    val status: String = "",
    val messageFlagId: String = "",
    val resolvedAt: String = "",
    val resolutionType: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Written in the order a_2 branch 17 reads: the reporter inline, then the four texts. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        reportedBy.writeToParcel(dest, flags)
        dest.writeString(status)
        dest.writeString(messageFlagId)
        dest.writeString(resolvedAt)
        dest.writeString(resolutionType)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FlagDetails> = a_2(17) as Parcelable.Creator<FlagDetails>
    }
}
