/*
 * Username and password login page that fills the username from the "remembered_email" preference.
 * Both buttons send the current field text to the shared view model's validateEmailAndPassword
 * with different flags. Sign-in requires a password and does not open reset. Forgot-password does
 * not require a password and asks to open reset password. The binding exists from onCreateView
 * until onDestroyView.
 */
package com.branelor.auth.login.ui.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.branelor.auth.login.ui.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.LoginUserPasswordBinding

@AndroidEntryPoint
class LoginUserPasswordFragment : Hilt_LoginUserPasswordFragment() {

    private val viewModel: LoginViewModel by viewModels(ownerProducer = { requireParentFragment() })

    var binding: LoginUserPasswordBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no stored value the null default is passed to setText, which leaves the field
        // empty.
        binding?.etUsername?.setText(viewModel.repository.preferences.getString("remembered_email", null))
        binding?.btnForgotPwd?.setOnClickListener {
            viewModel.validateEmailAndPassword(
                username = binding?.etUsername?.text?.toString(),
                password = binding?.etPassword?.text?.toString(),
                isPasswordRequired = false,
                openResetPassword = true
            )
        }
        binding?.btnSignIn?.setOnClickListener {
            viewModel.validateEmailAndPassword(
                username = binding?.etUsername?.text?.toString(),
                password = binding?.etPassword?.text?.toString(),
                isPasswordRequired = true,
                openResetPassword = false
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // root itself.
        binding = LoginUserPasswordBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
