/*
 * Wraps one optional Parcelable as a single parcel entry; writeToParcel and the Parcel constructor
 * each handle exactly that one slot, so the two must stay in step.
 */
package wrappers

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.a_2

/**
 * Carries one nested Parcelable (or none) through a Parcel.
 */
class ParcelableWrapper : Parcelable {
    @JvmField val value: Parcelable?

    constructor(value: Parcelable?) {
        this.value = value
    }

    constructor(source: Parcel) {
        // Uses this class's loader to resolve the nested type; a null that was written reads back
        // as null.
        value = source.readParcelable(ParcelableWrapper::class.java.classLoader)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(value, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableWrapper> = a_2(11) as Parcelable.Creator<ParcelableWrapper>
    }
}
