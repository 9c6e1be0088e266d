package requests

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.a_2

/**
 * A linear list's saved scroll anchor: position, offset, and whether it is laid out from the end.
 * (LinearLayoutManager's own saved state keeps these package-private.)
 */
class IntTripleParcelable : Parcelable {
    @JvmField var first: Int = 0
    @JvmField var second: Int = 0
    @JvmField var flag: Boolean = false

    override fun describeContents(): Int = 0

    /** Written in the order a_2 branch 8 reads. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(first)
        dest.writeInt(second)
        dest.writeInt(if (flag) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<IntTripleParcelable> = a_2(8) as Parcelable.Creator<IntTripleParcelable>
    }
}
