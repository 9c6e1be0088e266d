/*
 * Turns a navigation Bundle into typed arguments for the email-validation screen, requiring a
 * non-null formUniqueId string. fromBundle throws IllegalArgumentException with a different
 * message for each failure: ArgUtils.hasArgument reports the key absent, or the key holds null.
 */
package forms.ui

import android.os.Bundle
import navigation.ArgUtils

data class ESignatureEmailValidationFragmentArgs(
    val formUniqueId: String
) : androidx.navigation.NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ESignatureEmailValidationFragmentArgs {
            if (!ArgUtils.hasArgument(
                    bundle,
                    "bundle",
                    ESignatureEmailValidationFragmentArgs::class.java,
                    "formUniqueId"
                )
            ) throw IllegalArgumentException("Required argument \"formUniqueId\" is missing and does not have an android:defaultValue")

            // getString returns null both for a missing key and for a stored null; the presence
            // check above is what keeps the two messages apart.
            val formUniqueId = bundle.getString("formUniqueId")
                ?: throw IllegalArgumentException("Argument \"formUniqueId\" is marked as non-null but was passed a null value.")

            return ESignatureEmailValidationFragmentArgs(formUniqueId)
        }
    }
}
