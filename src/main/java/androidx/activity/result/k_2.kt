/*
 * Carries an IntentSender, an optional Intent and two ints across a Parcel. writeToParcel writes
 * them in the exact order that a_2 selector 1 reads them back, so the field order must change in
 * both places together.
 */
package androidx.activity.result

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

class k_2(
    @JvmField val A: IntentSender,
    @JvmField val B: Intent?,
    @JvmField val C: Int,
    @JvmField val D: Int
) : Parcelable {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<k_2> = a_2(1) as Parcelable.Creator<k_2>
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(A, flags)
        dest.writeParcelable(B, flags)
        dest.writeInt(C)
        dest.writeInt(D)
    }


}
