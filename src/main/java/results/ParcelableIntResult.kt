package results

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.a_2
import androidx.customview.view.AbsSavedState

/**
 * A view's saved state that keeps one int after its parent's state.
 */
class ParcelableIntResult : AbsSavedState {
    @JvmField var value: Int = 0

    constructor(superState: Parcelable) : super(superState)

    constructor(source: Parcel) : super(source, null)

    /** The parent's state first, then value: the order a_2 branch 5 reads. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(value)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableIntResult> = a_2(5) as Parcelable.Creator<ParcelableIntResult>
    }
}
