package chat.ui.navigation

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.a_2

/**
 * A parcelable result that carries one string (a_2 branch 13 reads it back).
 */
class ParcelableStringResult(@JvmField val value: String?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableStringResult> = a_2(13) as Parcelable.Creator<ParcelableStringResult>
    }
}
