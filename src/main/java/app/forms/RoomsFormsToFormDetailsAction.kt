/*
 * Navigation directions that carry one FormItemUI to the form-details destination under the "form"
 * key. The Bundle is rebuilt on every read of arguments. Equality and hashing depend only on the
 * form, so two actions holding equal forms compare equal.
 */
package app.forms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.bralario.R
import java.io.Serializable

class RoomsFormsToFormDetailsAction(
    val form: FormItemUI,
) : NavDirections {
    override val actionId: Int get() = R.id.action_roomsFormsFragment_to_roomsFormDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() =
        Bundle().apply {
            // Checks at runtime which interface FormItemUI implements and prefers Parcelable when
            // both apply. If it implements neither, reading arguments throws
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(FormItemUI::class.java)) {
                putParcelable("form", this@RoomsFormsToFormDetailsAction.form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormItemUI::class.java)) {
                putSerializable("form", this@RoomsFormsToFormDetailsAction.form as Serializable)
            } else {
                throw UnsupportedOperationException(FormItemUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is RoomsFormsToFormDetailsAction && form == other.form)
    }

    override fun hashCode(): Int {
        return form.hashCode()
    }

    override fun toString(): String {
        return "ActionRoomsFormsFragmentToRoomsFormDetailsFragment(form=$form)"
    }
}
