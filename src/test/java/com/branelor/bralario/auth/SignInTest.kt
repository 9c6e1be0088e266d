/*
 * Drives the signed-out app's login screen through its views and checks three things: where
 * navigation ends, what EncryptedSettings holds, and what the stub server recorded. Each test
 * starts with launch, fills fields with type and tap, then polls with settleUntil, because replies
 * arrive off the main looper. Validation and server errors are read from the login view model's
 * errorMessage rather than from views. loginFragment is looked up afresh on each read, so it needs
 * the login on screen.
 */
package com.branelor.bralario.auth

import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.bralario.AppTest
import com.branelor.bralario.R
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// Sign-in from the login screen of the started app.
class SignInTest : AppTest() {

    /**
     * Looks only one level down, in the children of the activity's fragments; last throws if no
     * LoginFragment is there yet, so read it only after launch has shown the login.
     */
    private val loginFragment: LoginFragment
        get() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<LoginFragment>().last()

    private val loginViewModel: LoginViewModel get() = loginFragment.viewModel

    /**
     * Overwrites both fields and taps, nothing more: the caller settles or polls for the outcome,
     * and a second call in the same test replaces the first call's text.
     */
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
        // The token goes with the app's own requests, not to another host whose name holds the files API's.
        val component = (application as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.di2.ComponentImpl
        val sent = mutableListOf<String?>()
        val client = (component.lazyOkHttpClient.get() as okhttp3.OkHttpClient).newBuilder().addInterceptor { chain ->
            sent += chain.request().header("Authorization")
            okhttp3.Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1).code(204).message("").body(okhttp3.ResponseBody.create(null, "")).build()
        }.build()
        listOf(server.url, "https://files-api.other.example/files-api/").forEach { client.newCall(okhttp3.Request.Builder().url(it).build()).execute() }
        // One header entry per call, in order: present for the stub server's URL, absent for the
        // other host.
        assertEquals(listOf(true, false), sent.map { it != null })
    }

    @Test
    fun aStudentSignedInHasTheirOwnClassesInTheClassMenu() {
        launch()
        signIn("sam@example.com", "student-pass")
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        tap(R.id.horizontalBottomMenu)
        assertTrue(settleUntil { destination == R.id.rooms_menu_fragment && activity.findViewById<View>(R.id.tv_velvo_rio_select_class_dropdown_title) != null })
        tap(R.id.tv_velvo_rio_select_class_dropdown_title)
        // row fails the test unless a row containing Math 5 shows up.
        row(R.id.rv_velvo_rio_class_selector, "Math 5")
        // Not another student's class (Reading 2 is Kim Ortiz's).
        assertFalse("Reading 2" in viewTexts(view(R.id.rv_velvo_rio_class_selector)))
    }

    @Test
    fun theFormIsCheckedBeforeAnythingIsSent() {
        launch()
        // A fixed settle is enough here: the form is checked before any request, so no server
        // reply is awaited.
        signIn("", "parent-pass")
        settle()
        assertEquals(activity.getString(R.string.empty_email_error), loginViewModel.errorMessage.value)
        signIn("parent.example.com", "parent-pass")
        settle()
        assertEquals(activity.getString(R.string.invalid_email_error), loginViewModel.errorMessage.value)
        // A password of one space is expected to count as empty rather than be sent.
        signIn("parent@example.com", " ")
        settle()
        assertEquals(activity.getString(R.string.empty_password_error), loginViewModel.errorMessage.value)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStaysOnTheLogin() {
        launch()
        signIn("parent@example.com", "wrong")
        // The text is the stub server's reply, compared verbatim; the destination check that
        // follows shows no navigation happened.
        assertTrue(settleUntil { loginViewModel.errorMessage.value == "Wrong email or password." })
        assertEquals(R.id.loginFragment, destination)
    }

    @Test
    fun pendingTermsOfUseAreShownAfterSigningInAndAcceptingThemOpensTheFirstSection() {
        launch()
        signIn("new.parent@example.com", "new-pass")
        // Signing in as this user lands on the terms first, because the server has their terms
        // marked pending.
        assertTrue(settleUntil { destination == R.id.termsOfUseFragment })
        tap(R.id.btn_accept_terms_of_use)
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        // Reads the server's user record, so the acceptance must reach the server and not just the
        // screen.
        assertFalse(server.where("users", "email" to "new.parent@example.com").single().get("pending_terms_of_use").asBoolean)
    }

    @Test
    fun closingTheTermsSignsOutAndTheNextSignInShowsThemAgain() {
        launch()
        signIn("new.parent@example.com", "new-pass")
        assertTrue(settleUntil { destination == R.id.termsOfUseFragment })
        // Before the terms are accepted the bottom menu (and its class menu) is not there.
        assertEquals(View.GONE, view<View>(R.id.bottomMenuContainer).visibility)
        tap(R.id.btn_close)
        assertTrue(settleUntil { destination == R.id.loginFragment })
        // Once close has signed out, the stored token must read back empty and the progress
        // overlay must be hidden.
        assertTrue(settleUntil { app.flags.EncryptedSettings(application).getString("user_token", null).isEmpty() })
        assertEquals(View.GONE, view<View>(R.id.progress_indicator_container).visibility)
        // Signed in again, the terms still pending show again.
        signIn("new.parent@example.com", "new-pass")
        assertTrue(settleUntil { destination == R.id.termsOfUseFragment })
    }

    /**
     * Goes through the dispatcher so the app's registered back callbacks run, then settles.
     */
    private fun pressBack() {
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
    }

    @Test
    fun backOnTheLoginLeavesTheApp() {
        launch()
        assertTrue(settleUntil { destination == R.id.loginFragment })
        pressBack()
        // isFinishing shows that back closed the activity rather than leaving it open on another
        // screen.
        assertTrue(activity.isFinishing)
        assertTrue(destination != R.id.streams_fragment)
    }

    @Test
    fun backAfterSigningInLeavesTheAppInsteadOfReturningToTheLogin() {
        launch()
        signIn("parent@example.com", "parent-pass")
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        // The sign-in opens the streams twice (the class tab, then the signed-in state).
        repeat(2) { pressBack(); assertTrue(destination != R.id.loginFragment) }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aProvidersFinishedPageWithItsTokensSignsIn() {
        launch()
        tap(R.id.cv_login_google)
        settle()
        // Robolectric's web view loads no page (nor starts Safe Browsing, which attaches the login's
        // client): the provider's last page finishes with the tokens in its address.
        val page = view<android.webkit.WebView>(R.id.wv_social_login)
        // Before that, the page's icon is not found: an error of a request of the page's, not of the
        // page itself, which leaves the sign-in going.
        val icon = object : android.webkit.WebResourceRequest {
            // A minimal request for the page's icon; isForMainFrame false makes the 404 below a
            // subresource failure, which the test expects to leave errorMessage null.
            override fun getUrl() = android.net.Uri.parse("https://id.login.example/favicon.ico")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        loginFragment.webViewClientDelegate.onReceivedHttpError(page, icon,
            android.webkit.WebResourceResponse("image/png", "utf-8", 404, "Not Found", emptyMap(), null))
        settle()
        assertEquals(null, loginViewModel.errorMessage.value)
        // Calls the client delegate directly with the callback address from providerFinishedPage,
        // whose query carries the seeded user's id and refresh tokens.
        loginFragment.webViewClientDelegate.onPageFinished(page, providerFinishedPage(server, "parent@example.com"))
        assertTrue(settleUntil { destination == R.id.streams_fragment })
        assertTrue(app.flags.EncryptedSettings(application).getString("user_token", null).isNotEmpty())
    }

    @Test
    fun signingInByPhoneWithTheTextedCodeOpensTheFirstSection() {
        launch()
        // Page 1 of the login pager holds the phone form.
        view<ViewPager2>(R.id.login_pager).currentItem = 1
        settle()
        type(R.id.phone_number_et, "2015550123")
        tap(R.id.send_auth_code_btn)
        assertTrue(settleUntil { view<View>(R.id.cv_auth_code).visibility == View.VISIBLE })
        // The stub server rejects 000000 with "invalid code" and accepts 246810, so one wrong try
        // comes before the good one.
        type(R.id.otp_view, "000000")
        tap(R.id.confirm_btn)
        assertTrue(settleUntil { loginViewModel.errorMessage.value == "invalid code" })
        type(R.id.otp_view, "246810")
        tap(R.id.confirm_btn)
        assertTrue(settleUntil { destination == R.id.streams_fragment })
    }

    @Test
    fun aForgottenPasswordSendsTheResetEmail() {
        launch()
        type(R.id.et_username, "parent@example.com")
        tap(R.id.btn_forgot_pwd)
        assertTrue(settleUntil { view<View>(R.id.cv_forgot_password).visibility == View.VISIBLE })
        type(R.id.et_email, "parent@example.com")
        tap(R.id.reset_password_btn)
        assertTrue(settleUntil { loginViewModel.errorMessage.value == activity.getString(R.string.reset_password_email_sent) })
    }

    @Test
    fun theCountryPickedInThePickerPrefixesThePhoneNumber() {
        launch()
        view<ViewPager2>(R.id.login_pager).currentItem = 1
        settle()
        tap(R.id.country_code_et)
        assertTrue(settleUntil { destination == R.id.countryCodeSelectorFragment })
        // Walks every nested fragment manager, since the picker may sit deeper than the one level
        // that loginFragment searches.
        fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        assertTrue(settleUntil { fragments(activity.supportFragmentManager).any { it is CountryCodeSelectorFragment && it.view != null } })
        val picker = fragments(activity.supportFragmentManager).filterIsInstance<CountryCodeSelectorFragment>().single()
        val list = picker.requireView().findViewById<RecyclerView>(R.id.countries_rv)
        // The adapter can report five items before the RecyclerView has laid out five children, so
        // both are awaited before any rows are read.
        assertTrue(settleUntil { list.adapter?.itemCount == 5 })
        assertTrue(settleUntil { list.childCount == 5 })
        // single fails if no row, or more than one row, shows United Kingdom.
        val row = (0 until 5).map { list.getChildAt(it) }.single { it.findViewById<TextView>(R.id.country_name).text == "United Kingdom" }
        row.performClick()
        assertTrue(settleUntil { destination == R.id.loginFragment })
        assertTrue(settleUntil { view<TextView>(R.id.country_code_et).text.toString() == "+44" })
        type(R.id.phone_number_et, "2071838750")
        tap(R.id.send_auth_code_btn)
        // The server must record the picked prefix joined to the digits: +44 plus 2071838750 gives
        // +442071838750.
        assertTrue(settleUntil { server.collection("code_requests").any { it.asString == "+442071838750" } })
    }

    @Test
    fun theCodeCanBeRequestedAgain() {
        launch()
        view<ViewPager2>(R.id.login_pager).currentItem = 1
        settle()
        type(R.id.phone_number_et, "2015550123")
        tap(R.id.send_auth_code_btn)
        assertTrue(settleUntil { view<View>(R.id.cv_auth_code).visibility == View.VISIBLE })
        tap(R.id.resend_code_btn)
        // Both the first send and the resend are recorded as +1 plus 2015550123, so the count
        // reaches two.
        assertTrue(settleUntil { server.collection("code_requests").count { it.asString == "+12015550123" } == 2 })
    }
}
