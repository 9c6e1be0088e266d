/*
 * The login screen. onCreateView inflates the layout, checks the required views, builds
 * LoginBinding, schedules the auth-code card to be hidden after the first layout, and then either
 * starts Safe Browsing or configures the social-login WebView directly. onViewCreated gives the
 * view model its host and scheme strings, subscribes to its LiveData and flows, and wires the
 * click listeners, the back handler, the pager and the tabs. animatePanels slides the auth-code
 * card and the login card horizontally in opposite directions. The back handler uses it to close
 * the code panel before letting the activity go back. setupWebView relies on binding already being
 * set, which onCreateView does before it calls setupWebView.
 */
package com.branelor.auth.login.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import databinding.LoginBinding
import app.callbacks.FragmentAction
import app.flow.collectIn
import app.login.LoginPagerAdapter
import app.login.ui.CardVisibilityAnimatorListener
import app.login.ui.LoginButtonClickListener
import app.login.ui.LoginClickListener
import app.login.ui.LoginScreenObserver
import app.login.ui.LoginSessionObserver
import app.login.ui.LoginWebViewClient
import app.login.ui.SafeBrowsingInitCallback
import app.tabs.TabConfigurator
import app.views.ViewLookup
import com.branelor.core.ui.customviews.OtpView
import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText
import com.branelor.core.ui.customviews.WaitProgress
import com.branelor.bralario.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.login.ui.AuthCodeVisibilityCollector
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    /**
     * Stays null until onCreateView assigns it; methods reach views only through it, so calls made
     * earlier do nothing.
     */
    private var binding: LoginBinding? = null
    val viewModel: LoginViewModel by viewModels()

    /**
     * Lazy, so the client is built on first use in setupWebView; it shares the fragment's view
     * model.
     */
    val webViewClientDelegate by lazy {
        LoginWebViewClient(viewModel)
    }

    /**
     * Created enabled; onViewCreated registers it with the view lifecycle, so it is removed when
     * the view is destroyed.
     */
    val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With no binding the press is still consumed, because the callback stays enabled,
                // and nothing happens.
                val binding = binding ?: return
                if (binding.cvAuthCode.visibility == View.VISIBLE) {
                    animatePanels(this@LoginFragment, binding.cvAuthCode, false)
                } else {
                    // Disabled first; otherwise re-dispatching the press would reach this same
                    // callback again. After this the callback stays disabled, so later presses go
                    // straight to the other handlers.
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.login_fragment, container, false)
        // Lookups whose results are discarded only check that the view exists; a missing one
        // throws through missingView.
        ViewLookup.findChildViewById<AppCompatTextView>(R.id.auth_code_message, view)
            ?: missingView(view, R.id.auth_code_message)
        ViewLookup.findChildViewById<AppCompatTextView>(R.id.auth_code_title_txt, view)
            ?: missingView(view, R.id.auth_code_title_txt)
        val closeBtn = ViewLookup.findChildViewById<MaterialButton>(R.id.close_button, view)
            ?: missingView(view, R.id.close_button)
        val confirm_btn = ViewLookup.findChildViewById<MaterialButton>(R.id.confirm_btn, view)
            ?: missingView(view, R.id.confirm_btn)
        val authCodeCard = ViewLookup.findChildViewById<MaterialCardView>(R.id.cv_auth_code, view)
            ?: missingView(view, R.id.cv_auth_code)
        val forgotPassword = ViewLookup.findChildViewById<MaterialCardView>(R.id.cv_forgot_password, view)
            ?: missingView(view, R.id.cv_forgot_password)
        val cvLogin = ViewLookup.findChildViewById<MaterialCardView>(R.id.cv_login, view)
            ?: missingView(view, R.id.cv_login)
        val cvLoginFB = ViewLookup.findChildViewById<MaterialCardView>(R.id.cv_login_fb, view)
            ?: missingView(view, R.id.cv_login_fb)
        val cvLoginGoogle = ViewLookup.findChildViewById<MaterialCardView>(R.id.cv_login_google, view)
            ?: missingView(view, R.id.cv_login_google)
        val cvLoginMicrosoft = ViewLookup.findChildViewById<MaterialCardView>(R.id.cv_login_microsoft, view)
            ?: missingView(view, R.id.cv_login_microsoft)
        val district = ViewLookup.findChildViewById<RequiredFieldTextInputEditText>(R.id.et_email, view)
            ?: missingView(view, R.id.et_email)
        val icBack = ViewLookup.findChildViewById<MaterialButton>(R.id.ic_back_button, view)
            ?: missingView(view, R.id.ic_back_button)
        ViewLookup.findChildViewById<AppCompatImageView>(R.id.lock_image, view)
            ?: missingView(view, R.id.lock_image)
        val loginPager = ViewLookup.findChildViewById<ViewPager2>(R.id.login_pager, view)
            ?: missingView(view, R.id.login_pager)
        val loginTypeTabs = ViewLookup.findChildViewById<TabLayout>(R.id.login_type_tabs, view)
            ?: missingView(view, R.id.login_type_tabs)
        ViewLookup.findChildViewById<NestedScrollView>(R.id.nsv_login, view)
            ?: missingView(view, R.id.nsv_login)
        val otpView = ViewLookup.findChildViewById<OtpView>(R.id.otp_view, view)
            ?: missingView(view, R.id.otp_view)
        val progressContainer = ViewLookup.findChildViewById<WaitProgress>(R.id.progress_indicator_container, view)
            ?: missingView(view, R.id.progress_indicator_container)
        ViewLookup.findChildViewById<AppCompatTextView>(R.id.receive_email_text, view)
            ?: missingView(view, R.id.receive_email_text)
        val resendCodeBtn = ViewLookup.findChildViewById<MaterialButton>(R.id.resend_code_btn, view)
            ?: missingView(view, R.id.resend_code_btn)
        val resetPasswordBtn = ViewLookup.findChildViewById<MaterialButton>(R.id.reset_password_btn, view)
            ?: missingView(view, R.id.reset_password_btn)
        ViewLookup.findChildViewById<TextView>(R.id.signInLabel, view)
            ?: missingView(view, R.id.signInLabel)
        val signInWithLabel = ViewLookup.findChildViewById<TextView>(R.id.signInWithLabel, view)
            ?: missingView(view, R.id.signInWithLabel)
        ViewLookup.findChildViewById<TextView>(R.id.textView2, view)
            ?: missingView(view, R.id.textView2)
        val webView = ViewLookup.findChildViewById<WebView>(R.id.wv_social_login, view)
            ?: missingView(view, R.id.wv_social_login)

        // The cast requires the layout's root to be a ConstraintLayout.
        val root = view as ConstraintLayout
        // The arguments are positional and must follow LoginBinding's constructor order; later
        // code reads fields such as cvAuthCode, cvLogin and wvSocialLogin from it.
        binding = LoginBinding(
            root,
            closeBtn,
            confirm_btn,
            authCodeCard,
            forgotPassword,
            cvLogin,
            cvLoginFB,
            cvLoginGoogle,
            cvLoginMicrosoft,
            district,
            icBack,
            loginPager,
            loginTypeTabs,
            otpView,
            progressContainer,
            resendCodeBtn,
            resetPasswordBtn,
            signInWithLabel,
            webView
        )
        root.announceForAccessibility(getString(R.string.title_login_fragment))
        // Posting defers the call until after layout, so root.width is the real width. Before
        // layout the width is 0, and the card would be placed at translation 0 over the login
        // card.
        binding?.root?.post {
            binding?.let { animatePanels(this, it.cvAuthCode, false) }
        }
        // When the feature is supported, Safe Browsing starts asynchronously and
        // SafeBrowsingInitCallback receives the result. Otherwise the WebView is configured at
        // once with Safe Browsing off.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.START_SAFE_BROWSING)) {
            WebViewCompat.startSafeBrowsing(requireContext(), SafeBrowsingInitCallback(this))
        } else {
            setupWebView(safeBrowsingEnabled = false)
        }
        // binding was assigned a few lines above, so the !! holds here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let { binding ->
            viewModel.socialLoginUrl = getString(R.string.social_auth_host)
            viewModel.socialLoginScheme = getString(R.string.social_auth_scheme)

            // Each LiveData is observed with viewLifecycleOwner, so its observers are dropped when
            // the view is destroyed.
            viewModel.redirect.observe(viewLifecycleOwner, LoginScreenObserver(binding, 0))
            viewModel.toast.observe(viewLifecycleOwner, LoginScreenObserver(binding, 1))
            viewModel.refresh.observe(viewLifecycleOwner, LoginScreenObserver(binding, 2))
            viewModel.mutableToast.observe(viewLifecycleOwner, LoginSessionObserver(this, binding, 1))

            lifecycleScope.launch {
                // true shows the progress container and false removes it from layout (GONE); the
                // collection runs in the fragment's lifecycleScope.
                viewModel.isLoading.collect { isLoading ->
                    binding.progressIndicatorContainer.visibility =
                        if (isLoading) View.VISIBLE else View.GONE
                }
            }

            // The code panel follows the code-requested state (AuthCodeVisibilityCollector).
            viewLifecycleOwner.lifecycleScope.launch { AuthCodeVisibilityCollector(binding, this@LoginFragment).invoke(this) }

            binding.confirmBtn.setOnClickListener(LoginClickListener(this, binding, 0))
            binding.resendCodeBtn.setOnClickListener(LoginClickListener(this, binding, 1))
            binding.otpView.setOnTextChanged(LoginScreenObserver(binding, 3))

            viewModel.isLoggingIn.observe(viewLifecycleOwner, LoginScreenObserver(binding, 4))

            viewModel.mutableRefresh.observe(viewLifecycleOwner, LoginSessionObserver(this, binding, 0))

            // isLoggingIn now has two observers, and both receive every value.
            viewModel.isLoggingIn.observe(viewLifecycleOwner, FragmentAction(8, this))

            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

            binding.icBackButton.setOnClickListener(LoginButtonClickListener(this, 0))
            binding.closeButton.setOnClickListener(LoginButtonClickListener(this, 1))
            binding.cvLoginFb.setOnClickListener(LoginButtonClickListener(this, 2))
            binding.cvLoginGoogle.setOnClickListener(LoginButtonClickListener(this, 3))
            binding.cvLoginMicrosoft.setOnClickListener(LoginButtonClickListener(this, 4))

            binding.resetPasswordBtn.setOnClickListener(LoginClickListener(this, binding, 2))

            binding.loginPager.adapter = LoginPagerAdapter(this)

            // Must follow the adapter assignment, because TabLayoutMediator.attach throws
            // IllegalStateException when the ViewPager2 has no adapter.
            TabLayoutMediator(binding.loginTypeTabs, binding.loginPager, TabConfigurator(6)).attach()
        }

        viewModel.errorState.collectIn(viewLifecycleOwner) { message ->
            if (!message.isNullOrBlank()) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Clears the WebView's data through the view model, turns on cookies (including third-party
     * cookies for this WebView), applies the settings and installs the shared client. It does
     * nothing if binding is null.
     */
    fun setupWebView(safeBrowsingEnabled: Boolean) {
        binding?.let { binding ->
            viewModel.clearWebViewData(binding.wvSocialLogin)
            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.wvSocialLogin, true)
            binding.wvSocialLogin.settings.run {
                // Pages are always loaded from the network, never from the cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptEnabled = true
                builtInZoomControls = true
                displayZoomControls = false
                // Loading insecure content on secure pages is left to the WebView's compatibility
                // mode rather than always allowed or blocked.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                loadWithOverviewMode = true
                useWideViewPort = true
                // The safeBrowsingEnabled setting exists only from API 26 (O), so on older
                // versions the argument has no effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.safeBrowsingEnabled = safeBrowsingEnabled
                }
                // Replaces the WebView's default user agent with this fixed string.
                userAgentString = "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko)" +
                    " Chrome/89.0.4389.105 Mobile Safari/537.36"
            }
            binding.wvSocialLogin.webViewClient = webViewClientDelegate
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Lives in the companion object but reads the given fragment's private binding, and does
         * nothing when that binding is null. Example with a root width of 1080 and
         * isSettingUpAuthCode true: the card starts at translationX 1080, becomes visible and
         * animates to 0, while cvLogin animates to -1080. With false, the card jumps to 1080 and
         * is GONE at once, and cvLogin animates back to 0.
         */
        fun animatePanels(
            loginFragment: LoginFragment,
            authCodeCard: MaterialCardView,
            isSettingUpAuthCode: Boolean
        ) {
            loginFragment.binding?.let {
                val animatorSet = AnimatorSet()

                val finalWidth = it.root.width.toFloat()
                authCodeCard.translationX = finalWidth
                // Visibility is set before the animation runs, so when hiding, the card disappears
                // at once rather than sliding out.
                authCodeCard.visibility = if (isSettingUpAuthCode) View.VISIBLE else View.GONE
                val authTranslationX = ObjectAnimator.ofFloat(
                    authCodeCard,
                    View.TRANSLATION_X,
                    if (isSettingUpAuthCode) 0F else finalWidth
                )

                val backgroundTranslationX = ObjectAnimator.ofFloat(
                    it.cvLogin,
                    View.TRANSLATION_X,
                    if (isSettingUpAuthCode) -finalWidth else 0F
                )

                animatorSet.apply {
                    // Both translations run over 250 ms and share one interpolator, so the two
                    // cards move in step.
                    duration = 250
                    interpolator = FastOutSlowInInterpolator()
                    playTogether(authTranslationX, backgroundTranslationX)
                    start()
                }

                // INVISIBLE keeps these views' space in the layout, so nothing shifts while the
                // code panel is shown.
                it.cvLoginGoogle.visibility = if (isSettingUpAuthCode) View.INVISIBLE else View.VISIBLE
                it.cvLoginMicrosoft.visibility = if (isSettingUpAuthCode) View.INVISIBLE else View.VISIBLE
                it.signInWithLabel.visibility =
                    if (isSettingUpAuthCode) View.INVISIBLE else View.VISIBLE

                // Attached after start(), so the listener only sees events that come later, such
                // as the end of the animation.
                animatorSet.addListener(CardVisibilityAnimatorListener(authCodeCard, isSettingUpAuthCode))
            }
        }
    }
}

// Mirrors the view binding failure for a required child view that is absent from the layout.
private fun missingView(view: View, id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
