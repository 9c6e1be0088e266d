/*
 * Applies one of two login screen updates chosen by type. Type 0 clears session cookies, stores
 * the received value as the web view client's socialLoginUrl and loads the sign-in page into
 * wvSocialLogin. Any other type passes the forgot password card to animatePanels and shows or
 * hides cvLoginFb with the same flag.
 */
package app.login.ui

import android.view.View
import android.webkit.CookieManager
import com.branelor.auth.login.ui.LoginFragment
import databinding.LoginBinding

/**
 * Observes the social login state and the forgot password visibility on the login screen.
 */
class LoginSessionObserver(
    private val fragment: LoginFragment,
    private val binding: LoginBinding,
    private val type: Int,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                val value = it as String?
                CookieManager.getInstance().removeSessionCookies(CookieRemovalCallback())
                val webViewClient = fragment.webViewClientDelegate
                // A null value throws here, after the cookie removal has already been requested.
                webViewClient.socialLoginUrl = value!!
                binding.wvSocialLogin.loadUrl(
                    "https://id.auth.example/oauth/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=https://id.auth.example/auth/provider_oidc/callback&response_type=id_token&scope=openid"
                )
                binding.wvSocialLogin.clearView()
            }
            else -> {
                (it as Boolean?)?.let { onChange ->
                    LoginFragment.animatePanels(fragment, binding.cvForgotPassword, onChange)
                    // A null flag skips both this and the panel animation.
                    binding.cvLoginFb.visibility = if (onChange) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
