/*
 * Holds the navigation arguments for a staff detail bottom sheet and rebuilds them from a Bundle.
 */
package app.ui.layout

import android.os.Bundle
import android.os.Parcelable
import com.branelor.media.staff.ui.model.StaffMemberUI
import androidx.navigation.NavArgs
import java.io.Serializable

data class StaffDetailBottomSheetArgs(
    val staffMember: StaffMemberUI,
    val position: Int,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StaffDetailBottomSheetArgs {
            // The class loader is set first so that a Parcelable stored in the bundle can be
            // unpacked when it is read.
            bundle.setClassLoader(StaffDetailBottomSheetArgs::class.java.classLoader)
            // position is optional and defaults to 0 when the key is absent.
            val position: Int = if (bundle.containsKey("position")) {
                bundle.getInt("position")
            } else {
                0
            }
            val staffMember: StaffMemberUI?
            if (!bundle.containsKey("staffMember")) {
                throw IllegalArgumentException("Required argument \"staffMember\" is missing and does not have an android:defaultValue")
            } else {
                // staffMember is required. A missing key, a type that is neither Parcelable nor
                // Serializable, or a null value each throws before the args are built.
                if (!Parcelable::class.java.isAssignableFrom(StaffMemberUI::class.java) && !Serializable::class.java
                        .isAssignableFrom(
                            StaffMemberUI::class.java
                        )
                ) {
                    throw UnsupportedOperationException(
                        StaffMemberUI::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                staffMember = bundle["staffMember"] as StaffMemberUI?
                if (staffMember == null) {
                    throw IllegalArgumentException("Argument \"staffMember\" is marked as non-null but was passed a null value.")
                }
            }
            return StaffDetailBottomSheetArgs(staffMember, position)
        }
    }

}
