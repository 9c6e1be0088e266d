/*
 * Saved view state that adds nothing to AbsSavedState, so its parcel carries only the parent
 * view's state.
 */
package restore

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.a_2
import androidx.customview.view.AbsSavedState

/**
 * A view's saved state that holds only its parent's state.
 */
class RestoredState : AbsSavedState {
    constructor(superState: Parcelable) : super(superState)

    /**
     * Passes no class loader to AbsSavedState when it reads the parent state.
     */
    constructor(source: Parcel) : super(source, null)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<RestoredState> = a_2(7) as Parcelable.Creator<RestoredState>
    }
}
