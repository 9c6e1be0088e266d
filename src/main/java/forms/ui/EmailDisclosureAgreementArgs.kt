/*
 * Carries the three navigation arguments for the disclosure agreement screen and rebuilds them
 * from a Bundle. fromBundle reads the keys "questionId", "questionPosition" and "form", which are
 * the keys FormToDisclosureAgreementAction.arguments writes, so the two must change together. A
 * missing key and a key holding null both throw IllegalArgumentException, each with its own
 * message. equals and hashCode both cover all three fields, so two instances built from the same
 * bundle compare equal.
 */
package forms.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.media.formsv2.details.models.FormV2UI
import java.io.Serializable

class EmailDisclosureAgreementArgs(
    val form: FormV2UI,
    val questionId: String,
    val questionPosition: String,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as EmailDisclosureAgreementArgs

        if (questionId != other.questionId) return false
        if (questionPosition != other.questionPosition) return false
        if (form != other.form) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the field hashes in the order questionId, questionPosition, form, multiplying
        // by 31 at each step. It uses the same fields as equals, so equal instances always get
        // equal hashes.
        var result = questionId.hashCode()
        result = 31 * result + questionPosition.hashCode()
        result = 31 * result + form.hashCode()
        return result
    }

    override fun toString(): String {
        return "ESignatureDisclosureAgreementFragmentArgs(questionId=$questionId, questionPosition=$questionPosition, form=$form)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailDisclosureAgreementArgs {
            // The class loader is set first so that a Parcelable form can be unmarshalled with
            // this app's classes when it is read further down.
            bundle.setClassLoader(EmailDisclosureAgreementArgs::class.java.classLoader)
            // Each argument is checked in two stages: a missing key gets the "is missing" error,
            // while a key that is present but holds null gets the "marked as non-null" error.
            val __questionId: String?
            if (bundle.containsKey("questionId")) {
                __questionId = bundle.getString("questionId")
                if (__questionId == null) {
                    throw IllegalArgumentException("Argument \"questionId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"questionId\" is missing and does not have an android:defaultValue")
            }
            val __questionPosition: String?
            if (bundle.containsKey("questionPosition")) {
                __questionPosition = bundle.getString("questionPosition")
                if (__questionPosition == null) {
                    throw IllegalArgumentException("Argument \"questionPosition\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"questionPosition\" is missing and does not have an android:defaultValue")
            }
            val __form: FormV2UI?
            if (bundle.containsKey("form")) {
                // The check is on the declared class FormV2UI, not on the stored value, so it has
                // the same outcome on every call. When it passes, the untyped value from
                // bundle.get is cast to FormV2UI.
                if (Parcelable::class.java.isAssignableFrom(
                        FormV2UI::class.java,
                    ) ||
                    Serializable::class.java.isAssignableFrom(FormV2UI::class.java)
                ) {
                    __form = bundle.get("form") as FormV2UI?
                } else {
                    throw UnsupportedOperationException(FormV2UI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__form == null) {
                    throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
            }
            // The arguments are read in the order questionId, questionPosition, form, but the
            // constructor takes form first.
            return EmailDisclosureAgreementArgs(__form, __questionId, __questionPosition)
        }
    }
}
