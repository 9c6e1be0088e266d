package com.branelor.chat.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import com.branelor.bralario.R
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A thread participant or a selectable recipient. [role] is the string resource of the role
 * label (staff_type, guardian_type or student_type); [wards] is a comma-separated list of names.
 */
@Keep
@Parcelize
data class RecipientUI(
    val id: String = "",
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val email: String = "",
    @StringRes val role: Int = R.string.student_type,
    val wards: String = ""
) : Parcelable {

    val fullName: String
        get() = "$firstName $lastName".trim()

    // The placeholder avatar colours follow the role, so members of one role share a colour.
    val placeHolderBackgroundColor: Int
        get() = when (role) {
            R.string.staff_type -> R.color.purple20
            R.string.guardian_type -> R.color.purple30
            else -> R.color.primaryWhite
        }

    val placeHolderFontColor: Int
        get() = when (role) {
            R.string.staff_type, R.string.guardian_type -> R.color.primaryWhite
            else -> R.color.purple30
        }

    // Selection state of the recipient chips; not part of equality nor of the parcel.
    @IgnoredOnParcel
    val isSelected: ObservableBoolean = ObservableBoolean(false)
}
