/*
 * Holds the one required FormItemUI argument as NavArgs; fromBundle rebuilds it, checking key
 * presence, then Parcelable or Serializable support, then a non-null value, each failure throwing.
 */
package app.forms2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.forms.ui.models.FormItemUI
import java.io.Serializable
import navargs.ArgUtils

class RoomsFormsDetailsFragmentArgs(
    val form: FormItemUI
) : NavArgs {

    /**
     * JvmName gives this method the JVM name formValue, because the property form already produces
     * a getForm getter there.
     */
    @JvmName("formValue")
    fun getForm(): FormItemUI {
        return this.form
    }

    /**
     * Two instances are equal whenever their form values are equal, matching hashCode, which uses
     * only form.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RoomsFormsDetailsFragmentArgs) {
            return false
        }
        if (this.form != other.form) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return this.form.hashCode()
    }

    override fun toString(): String {
        return "RoomsFormsDetailsFragmentArgs(form=" + this.form + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RoomsFormsDetailsFragmentArgs {
            val containsKey = ArgUtils.hasArgument(bundle, "bundle", RoomsFormsDetailsFragmentArgs::class.java, "form")
            if (containsKey) {
                if (!Parcelable::class.java.isAssignableFrom(FormItemUI::class.java) && !Serializable::class.java.isAssignableFrom(
                        FormItemUI::class.java
                    )
                ) {
                    throw UnsupportedOperationException(FormItemUI::class.java.getName().plus(" must implement Parcelable or Serializable or must be an Enum."))
                } else {
                    // A value of another type under this key makes the cast throw
                    // ClassCastException rather than the explicit exceptions.
                    val form = bundle.get("form") as FormItemUI?
                    if (form == null) {
                        throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value.")
                    } else {
                        return RoomsFormsDetailsFragmentArgs(form)
                    }
                }
            } else {
                // With no form key there is no default to fall back on, so parsing fails.
                throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
