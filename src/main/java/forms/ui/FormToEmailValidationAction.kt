/*
 * A navigation direction from the form details screen to the email validation screen. It carries
 * only formUniqueId, under the key "formUniqueId", which the validation screen later uses as
 * args.formUniqueId when it sends a code.
 */
package forms.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.bralario.R

class FormToEmailValidationAction(
    val formUniqueId: String,
) : NavDirections {
    override val actionId: Int get() = R.id.action_formV2DetailsFragment_to_ESignatureEmailValidationFragment
    /**
     * A new Bundle is built on every access.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("formUniqueId", this.formUniqueId)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as FormToEmailValidationAction

        if (formUniqueId != other.formUniqueId) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is just formUniqueId's hash, which matches equals comparing that single field.
        var result = formUniqueId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionFormV2DetailsFragmentToESignatureEmailValidationFragment(formUniqueId=$formUniqueId)"
    }
}
