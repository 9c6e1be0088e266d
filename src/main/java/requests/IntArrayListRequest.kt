package requests

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.a_2

/**
 * A staggered grid's saved state: anchor position, visible span count, the span offsets and the
 * spans' lookup, the layout flags and the full-span items. (StaggeredGridLayoutManager's own
 * saved state keeps these package-private.)
 */
class IntArrayListRequest : Parcelable {
    @JvmField var first: Int = 0
    @JvmField var second: Int = 0
    @JvmField var firstSize: Int = 0
    @JvmField var firstValues: IntArray? = null
    @JvmField var secondSize: Int = 0
    @JvmField var secondValues: IntArray? = null
    @JvmField var firstFlag: Boolean = false
    @JvmField var secondFlag: Boolean = false
    @JvmField var thirdFlag: Boolean = false
    @JvmField var items: List<IntArrayRequest>? = null

    override fun describeContents(): Int = 0

    /** Written in the order a_2 branch 10 reads. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(first)
        dest.writeInt(second)
        dest.writeInt(firstSize)
        if (firstSize > 0) {
            dest.writeIntArray(firstValues)
        }
        dest.writeInt(secondSize)
        if (secondSize > 0) {
            dest.writeIntArray(secondValues)
        }
        dest.writeInt(if (firstFlag) 1 else 0)
        dest.writeInt(if (secondFlag) 1 else 0)
        dest.writeInt(if (thirdFlag) 1 else 0)
        dest.writeList(items)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<IntArrayListRequest> = a_2(10) as Parcelable.Creator<IntArrayListRequest>
    }
}
