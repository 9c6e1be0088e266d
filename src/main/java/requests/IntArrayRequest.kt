package requests

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.a_2

/**
 * One full-span item of a staggered grid's saved state: its position, gap direction, whether an
 * unwanted gap follows it, and the gap of each span. (StaggeredGridLayoutManager's own
 * FullSpanItem is package-private in recyclerview.)
 */
class IntArrayRequest : Parcelable {
    @JvmField var first: Int = 0
    @JvmField var second: Int = 0
    @JvmField var flag: Boolean = false
    @JvmField var values: IntArray? = null

    override fun describeContents(): Int = 0

    /** Written in the order a_2 branch 9 reads. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(first)
        dest.writeInt(second)
        dest.writeInt(if (flag) 1 else 0)
        val values = values
        if (values != null && values.isNotEmpty()) {
            dest.writeInt(values.size)
            dest.writeIntArray(values)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<IntArrayRequest> = a_2(9) as Parcelable.Creator<IntArrayRequest>
    }
}
