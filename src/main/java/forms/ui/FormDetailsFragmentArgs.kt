package forms.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.media.formsv2.details.models.FormV2UI
import java.io.Serializable
import navargs.ArgUtils

/**
 * Arguments of the form details screen.
 *
 * @property form The form details.
 * @property sourceNewForm Value of the optional `sourceNewForm` argument, `false` when it is absent.
 */
data class FormV2DetailsFragmentArgs(val form: FormV2UI, val sourceNewForm: Boolean) : NavArgs {

    /**
     * Builds the screen arguments from a navigation bundle. "form" is required, while
     * "sourceNewForm" is optional and defaults to false.
     */
    companion object {
        /**
         * Create an instance of the [FormV2DetailsFragmentArgs] class
         * from the values stored in the bundle.
         *
         * @param bundle holds the passed values
         * @return new instance of the [FormV2DetailsFragmentArgs] class.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): FormV2DetailsFragmentArgs {
            bundle.apply {
                // A missing "form" key fails here, before any value is read.
                if (!ArgUtils.containsArgument(bundle, "bundle", FormV2DetailsFragmentArgs::class.java, "form")) {
                    throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
                }

                // Only types that are Parcelable or Serializable can be read back from the bundle;
                // otherwise this always throws. A present key holding null also throws.
                val form: FormV2UI = if (Parcelable::class.java.isAssignableFrom(FormV2UI::class.java) || Serializable::class.java.isAssignableFrom(
                        FormV2UI::class.java
                    )
                ) {
                    get("form") as FormV2UI?
                        ?: throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(FormV2UI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // An absent key leaves false; containsKey also separates an absent key from a
                // stored false.
                var sourceNewForm = false
                if (containsKey("sourceNewForm")) {
                    sourceNewForm = getBoolean("sourceNewForm")
                }

                return FormV2DetailsFragmentArgs(
                    form,
                    sourceNewForm
                )
            }
        }
    }
}
