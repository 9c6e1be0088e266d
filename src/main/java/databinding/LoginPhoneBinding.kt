package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.bralario.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** View binding of login_phone: country code picker, phone number and the send-code button. */
class LoginPhoneBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val countryCodeEt: AutoCompleteTextView,
    @JvmField val phoneNumberEt: TextInputEditText,
    @JvmField val sendAuthCodeBtn: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The country code and phone number fields, under the names the send-code click reads. */
    val countryCode: AutoCompleteTextView get() = countryCodeEt

    val phoneNumber: TextInputEditText get() = phoneNumberEt

    /**
     * The input layout around the country code field, which shows the country's flag as its start
     * icon; null when the field sits in no TextInputLayout (a TextInputLayout wraps its field in
     * a frame, hence the grandparent).
     */
    @JvmField val textInputLayout: TextInputLayout? =
        (countryCodeEt.parent as? TextInputLayout) ?: (countryCodeEt.parent?.parent as? TextInputLayout)

    /** The country code field, under the name the country code collector uses. */
    @JvmField val autoCompleteText: AutoCompleteTextView = countryCodeEt

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LoginPhoneBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoginPhoneBinding {
            val root = inflater.inflate(R.layout.login_phone, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): LoginPhoneBinding = LoginPhoneBinding(
            rootView as LinearLayout,
            required(rootView, R.id.country_code_et),
            required(rootView, R.id.phone_number_et),
            required(rootView, R.id.send_auth_code_btn),
        )

        private fun <T : View> required(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
