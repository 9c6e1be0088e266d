package com.branelor.bralario.auth

import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// Sign-in from the login screen of the started app.
class SignInTest : AppTest() {

    private val loginViewModel: LoginViewModel
        get() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<LoginFragment>().last().viewModel

    private fun signIn(email: String, password: String) {
        type(R.id.et_username, email)
        type(R.id.et_password, password)
        tap(R.id.btn_sign_in)
    }

    @Test
    fun signingInWithUserNameAndPasswordOpensTheFirstSection() {
        launch()
        signIn("parent@example.com", "parent-pass")
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        assertTrue(app.flags.EncryptedSettings(application).getString("user_token", null).isNotEmpty())
    }

    @Test
    fun theFormIsCheckedBeforeAnythingIsSent() {
        launch()
        signIn("", "parent-pass")
        settle()
        assertEquals(activity.getString(R.string.empty_email_error), loginViewModel.errorMessage.value)
        signIn("parent.example.com", "parent-pass")
        settle()
        assertEquals(activity.getString(R.string.invalid_email_error), loginViewModel.errorMessage.value)
        signIn("parent@example.com", " ")
        settle()
        assertEquals(activity.getString(R.string.empty_password_error), loginViewModel.errorMessage.value)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStaysOnTheLogin() {
        launch()
        signIn("parent@example.com", "wrong")
        assertTrue(settleUntil { loginViewModel.errorMessage.value == "invalid_grant" })
        assertEquals(R.id.loginFragment, destination)
    }

    @Test
    fun pendingTermsOfUseAreShownAfterSigningIn() {
        launch()
        signIn("new.parent@example.com", "new-pass")
        assertTrue(settleUntil { destination == R.id.termsOfUseFragment })
    }
}
