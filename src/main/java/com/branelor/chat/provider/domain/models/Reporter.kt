/*
 * Parcelable record of the person who reported a flagged message, with every field defaulting to
 * an empty string.
 */
package com.branelor.chat.provider.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.a_2

/** Who reported a flagged message. */
data class Reporter(
    val id: String = "",
    val firstName: String = "",
    val friendlyId: String = "",
    val lastName: String = "",
    val userId: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Written in the order a_2 branch 18 reads. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The five strings go out in declaration order; FlagDetails writes its reporter inline
        // through this method, so a change here also shifts FlagDetails parcels.
        dest.writeString(id)
        dest.writeString(firstName)
        dest.writeString(friendlyId)
        dest.writeString(lastName)
        dest.writeString(userId)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Reporter> = a_2(18) as Parcelable.Creator<Reporter>
    }
}
