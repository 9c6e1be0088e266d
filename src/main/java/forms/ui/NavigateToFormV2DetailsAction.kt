/*
 * Navigation directions to the form details destination, carrying a form and the sourceNewForm
 * flag. The arguments property builds a new Bundle each time it is read.
 */
package forms.ui

import android.os.Bundle
import android.os.Parcelable
import com.branelor.media.formsv2.details.models.FormV2UI
import com.branelor.bralario.R
import java.io.Serializable

data class NavigateToFormV2DetailsAction(
    val form: FormV2UI,
    val sourceNewForm: Boolean
) : androidx.navigation.NavDirections {

    override val actionId: Int get() = R.id.navigateToFormV2DetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // The type check runs at runtime. Parcelable wins if FormV2UI implements both interfaces,
        // and a type implementing neither makes reading arguments throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(FormV2UI::class.java)) {
            result.putParcelable("form", this.form as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FormV2UI::class.java)) {
            result.putSerializable("form", this.form as Serializable)
        } else {
            throw UnsupportedOperationException(
                FormV2UI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.putBoolean("sourceNewForm", this.sourceNewForm)
        return result
    }

    override fun toString(): String =
        "NavigateToFormV2DetailsFragment(form=" + form + ", sourceNewForm=" + sourceNewForm + ")"
}
