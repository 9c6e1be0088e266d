/*
 * WebView client for social login. It reads token or error parameters from the URLs of finished
 * pages and failed main-frame responses, saves the tokens and hands off to phone verification. The
 * sign-in page is intercepted and replaced by socialLoginUrl. initialPage links
 * shouldOverrideUrlLoading to onPageFinished, so back history is cleared once after the provider
 * page loads.
 */
package app.login.ui

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.Toast
import androidx.webkit.SafeBrowsingResponseCompat
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewFeature
import com.branelor.auth.login.ui.LoginViewModel

class LoginWebViewClient(private val viewModel: LoginViewModel) : WebViewClientCompat() {

    /**
     * Must be set before the sign-in page is intercepted; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var socialLoginUrl: String

    /**
     * Raised again on every intercepted sign-in and lowered after the first google or microsoft
     * page finishes.
     */
    private var initialPage = true

    override fun onSafeBrowsingHit(
        view: WebView,
        request: WebResourceRequest,
        threatType: Int,
        callback: SafeBrowsingResponseCompat
    ) {
        // When back-to-safety is not supported, this method does nothing.
        if (WebViewFeature.isFeatureSupported("SAFE_BROWSING_RESPONSE_BACK_TO_SAFETY")) {
            callback.backToSafety(true)
            Toast.makeText(
                view.context,
                com.branelor.bralario.R.string.unsafe_web_page_block,
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // A non-blank access token completes login; a missing refresh token is saved as an empty
        // string.
        url.extractParam("auth._token.branelor")?.takeIf { it.isNotBlank() }?.let {
            val refreshToken = url.extractParam("auth._refresh_token.branelor") ?: ""

            viewModel.authRepository.saveUserToken(it)
            viewModel.authRepository.saveRefreshToken(refreshToken)

            viewModel.verifyPhoneNumber("")
            viewModel.mutableIsLoggingIn.value = false

        }

        // After an intercepted sign-in, the first google or microsoft page clears history so Back
        // cannot return to earlier pages. Lowering the flag keeps later history.
        if (url != null && (url.contains("google") || url.contains("microsoft")) && initialPage) {
            super.onPageFinished(view, url)
            view?.clearHistory()

            initialPage = false
        }

    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        // Errors for images, scripts and other subresources are ignored.
        if (!request.isForMainFrame) return

        // let returns Unit here, so the null check is true exactly when a non-blank mobile_error
        // was present; that error is shown and nothing else runs.
        if (view.url?.extractParam("mobile_error")?.takeIf { it.isNotBlank() }?.let {

                viewModel.showError(it, true)
                viewModel.verifyWebView(view)
                viewModel.mutableIsLoggingIn.value = false
            } != null) {
            return
        }

        // Same pattern for the access token; only when neither parameter is present is the generic
        // login_error shown.
        if (view.url?.extractParam("auth._token.branelor")?.takeIf { it.isNotBlank() }
                ?.let { accessToken ->
                    val refreshToken = view.url.extractParam("auth._refresh_token.branelor") ?: ""
                    viewModel.authRepository.saveUserToken(accessToken)
                    viewModel.authRepository.saveRefreshToken(refreshToken)

                    viewModel.verifyPhoneNumber("")
                    viewModel.mutableIsLoggingIn.value = false
                } != null
        )
            return

        viewModel.showError(viewModel.getStringRes(com.branelor.bralario.R.string.login_error), true)
        viewModel.mutableIsLoggingIn.value = false
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // A request with no URL is not overridden.
        return request.url?.let { requestUrl ->
            when {
                // The sign-in page is swapped for socialLoginUrl, and initialPage is raised so the
                // provider page gets its history cleared.
                requestUrl.toString() == "https://id.login.example/users/sign_in" -> {
                    initialPage = true

                    view.loadUrl(socialLoginUrl)
                    true
                }
                // Returning true stops the WebView from loading the callback address.
                requestUrl.toString()
                    .startsWith("https://id.login.example/auth/app_oidc/callback") -> {
                    true
                }
                else ->
                    super.shouldOverrideUrlLoading(view, request)

            }
        } ?: false
    }
}
