/*
 * Exposes the username, password, sign-in and forgot-password views of login_user_password as
 * fields. bind casts the root and finds each view by id, failing at once if one is missing.
 * inflate creates the layout unattached and then binds it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.bralario.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/** View binding of login_user_password: user name, password, sign-in and forgot-password buttons. */
class LoginUserPasswordBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val etUsername: TextInputEditText,
    @JvmField val etPassword: TextInputEditText,
    @JvmField val btnSignIn: MaterialButton,
    @JvmField val btnForgotPwd: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LoginUserPasswordBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoginUserPasswordBinding {
            // Inflated unattached so the root passed to bind is the layout's own LinearLayout, not
            // the parent.
            val root = inflater.inflate(R.layout.login_user_password, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): LoginUserPasswordBinding = LoginUserPasswordBinding(
            rootView as LinearLayout,
            required(rootView, R.id.et_username),
            required(rootView, R.id.et_password),
            required(rootView, R.id.btn_sign_in),
            required(rootView, R.id.btn_forgot_pwd),
        )

        /**
         * Throws NullPointerException naming the missing id's resource, so an absent view fails at
         * bind time rather than at first use.
         */
        private fun <T : View> required(rootView: View, id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
