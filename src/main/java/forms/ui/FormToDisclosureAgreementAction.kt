/*
 * A navigation direction from the form details screen to the disclosure agreement screen.
 * arguments packs form, questionId and questionPosition under the keys that
 * EmailDisclosureAgreementArgs.fromBundle reads back.
 */
package forms.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.formsv2.details.models.FormV2UI
import com.branelor.bralario.R
import java.io.Serializable

class FormToDisclosureAgreementAction(
    val form: FormV2UI,
    val questionId: String,
    val questionPosition: String,
) : NavDirections {
    override val actionId: Int get() = R.id.action_formV2DetailsFragment_to_ESignatureDisclosureAgreementFragment
    /**
     * A new Bundle is built on every access, so changes to a returned bundle do not carry over to
     * later reads.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("questionId", this.questionId)
        result.putString("questionPosition", this.questionPosition)
        // Parcelable is checked first, so a FormV2UI that implements both interfaces is stored as
        // Parcelable. If it implements neither, every read of arguments throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(FormV2UI::class.java)) {
            result.putParcelable("form", this.form as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FormV2UI::class.java)) {
            result.putSerializable("form", this.form as Serializable)
        } else {
            throw UnsupportedOperationException(FormV2UI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as FormToDisclosureAgreementAction

        if (form != other.form) return false
        if (questionId != other.questionId) return false
        if (questionPosition != other.questionPosition) return false

        return true
    }

    /**
     * Combines the field hashes in the order form, questionId, questionPosition, using all the
     * fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = form.hashCode()
        result = 31 * result + questionId.hashCode()
        result = 31 * result + questionPosition.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionFormV2DetailsFragmentToESignatureDisclosureAgreementFragment(form=$form, questionId=$questionId, questionPosition=$questionPosition)"
    }
}
