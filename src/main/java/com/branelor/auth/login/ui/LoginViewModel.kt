package com.branelor.auth.login.ui

import analytics.Analytics
import android.app.Application
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import android.util.Patterns
import app.auth.session.AuthRepository
import app.flags.LoadingState
import app.flags.ValueSource
import app.login.ui.loginResult
import app.login.ui.loginFlow
import app.flags.LocalizedSuccess
import app.rooms.wards.WardRepository
import com.branelor.bralario.R
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import androidx.lifecycle.asFlow
import classes.ClassesRepository
import com.branelor.auth.login.ui.adapters.CountryCode
import dagger.hilt.android.lifecycle.HiltViewModel
import dispatchers.DispatchersProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.flags.FeatureFlags as FeatureFlagManager
import preferences.SharedPreferencesManager
import rooms.RoomsInfoRepository
import app.core.coroutines.BaseViewModel

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val application: Application,
    private val appScope: CoroutineScope,
    private val analytics: Analytics,
    @JvmField val authRepository: AuthRepository,
    val classesRepository: ClassesRepository,
    private val roomsInfoRepository: RoomsInfoRepository,
    private val flagManager: FeatureFlagManager,
    private val retryLimit: Int,
    private val dispatchersProvider: DispatchersProvider,
    private val delayMillis: Long,
    val sharedPreferencesManager: SharedPreferencesManager,
    val wardRepository: WardRepository,
) : BaseViewModel() {

    private val _showError = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _showError

    private val _redirect = MutableLiveData<Boolean?>(null)
    val redirect: LiveData<Boolean?> = _redirect

    private val _toast = MutableLiveData<String>()
    val toast: LiveData<String> = _toast

    private val _refresh = MutableLiveData<Boolean>()
    val refresh: LiveData<Boolean> = _refresh

    private val _event = MutableLiveData<Any>()
    val event: LiveData<Any> = _event

    private val _isLoggingIn = MutableStateFlow(false)
    val isLoggingIn: LiveData<Boolean> = _isLoggingIn.asLiveData()

    private val _isPhoneEditable = MutableStateFlow(true)
    val isPhoneEditable: LiveData<Boolean> =
        _isPhoneEditable.distinctUntilChanged { old, new -> old == new }.asLiveData()

    private val _countryCode = MutableStateFlow(CountryCode())
    private val _loginSteps = MutableStateFlow(listOf<LoginStep>())

    private val _phoneNumber = MutableStateFlow<String?>(null)
    private val _termsAccepted = MutableStateFlow(false)
    val termsAccepted: StateFlow<Boolean> = _termsAccepted

    val countryCode: MutableStateFlow<CountryCode> = _countryCode

    init {
        // Resume the session when a refresh token is stored
        if (_isPhoneEditable.value && !authRepository.preferences.getString("refresh_token", null).isNullOrBlank()) {
            showLoading()
            // Current session state is logged out before the stored refresh token is used. Success
            // ends the loading state; failure shows the error and logs out.
            authRepository.logout()
            authRepository.refreshSession()
                .onEach { _redirect.postValue(false) }
                .onEach { loginFlow(authRepository.userStateAlias.value.email) }
                .catch { showError(it.message.orEmpty(), true) }
                .launchIn(viewModelScope)
        }
    }

    fun clearWebViewData(view: WebView) {
        // Web data is wiped only when the stored auth state is not true; a missing value counts as
        // not true.
        if (((authRepository.authStateAlias.value.value as? ValueSource<*>)?.get() as Boolean?) != true) {
            WebStorage.getInstance().deleteAllData()
            CookieManager.getInstance().run {
                removeAllCookies(null)
                flush() // Ensure cookies are cleared instantly
                setAcceptCookie(true) // Force update cookie setting
                setAcceptThirdPartyCookies(
                    view,
                    true
                ) // Allow third-party cookies for the web view
            }
            view.clearHistory()
            view.clearCache(true)
            view.clearFormData()
            view.clearSslPreferences()
        }
    }

    fun getStringRes(resId: Int): String = application.getString(resId)

    /**
     * The district's mobile settings (flagged_messages, chat_max_participants...) go to the flag
     * store the screens read, before the first screen shows; kept as they were when the call fails.
     */
    suspend fun storeMobileSettings() {
        authRepository.getMobileSettings(authRepository.userStateAlias.value.client)?.asFlags()
            ?.forEach { (name, value) -> flagManager.putValue(value, name) }
    }

    fun verifyPhoneNumber(phoneNumber: String?) {
        showLoading()
        // Started on appScope with the IO dispatcher rather than viewModelScope; requestOtp then
        // collects its result in viewModelScope.
        appScope.launch(dispatchersProvider.io) {
            requestOtp(phoneNumber)
        }
    }

    fun showError(message: String, logOut: Boolean) {
        _redirect.postValue(false)
        _showError.postValue(message)
        if (logOut) authRepository.internalLogout(viewModelScope)
    }

    fun showLoading() {
        // _redirect true means loading and false means finished. postValue is applied later on the
        // main thread, so value still shows the older state until then.
        if (_redirect.value != true) _redirect.postValue(true)
    }

    /** Starts a login attempt with the phone number
     * @param phoneNumber The user's phone number, the stored one is used when it is empty
     * @param fcmToken Token passed along with the login request
     * */
    fun requestOtp(
        phoneNumber: String? = null,
        fcmToken: String? = null
    ) {
        showLoading()
        authRepository.logout()
        // A null or empty number falls back to the last one stored here, or to an empty string
        // when none was stored, so later calls may omit it.
        val phone = phoneNumber.takeIf { !it.isNullOrEmpty() } ?: _phoneNumber.value.orEmpty()
        _phoneNumber.value = phone
        // No number and no code: a provider's page has stored the tokens (LoginWebViewClient), so
        // the session they hold resumes as at start, through the post-login steps.
        if (phone.isEmpty() && fcmToken == null) {
            authRepository.refreshSession()
                .onEach { _redirect.postValue(false) }
                .onEach { loginFlow(authRepository.userStateAlias.value.email) }
                .catch { showError(it.message.orEmpty(), true) }
                .launchIn(viewModelScope)
            return
        }
        // A failure logs the user out only when no fcmToken was passed; with a token the error is
        // shown and the session is kept.
        authRepository.loginWithCode(phone, fcmToken)
            .onEach { _redirect.postValue(false) }
            .onEach { if (fcmToken == null) mutableTermsAccepted.value = true else loginFlow(phone) }
            .catch { showError(it.message.orEmpty(), fcmToken == null) }
            .launchIn(viewModelScope)
    }

    val repository: AuthRepository get() = authRepository

    /** Shows (true) or hides (false) the forgot-password card. */
    val mutableToast = MutableLiveData<Boolean>()

    val mutableShowTerms = MutableLiveData<Boolean>()

    /** The social sign-in page to open in the web view. */
    val mutableRefresh = MutableLiveData<String>()

    val mutableIsLoggingIn: MutableStateFlow<Boolean> get() = _isLoggingIn

    val mutableCheckBoxRemember = MutableLiveData<Boolean>(true)

    val mutableTermsAccepted: MutableStateFlow<Boolean> get() = _termsAccepted

    /** Loading of the post-login steps (true while a step is fetching). */
    val loading = MutableLiveData<Boolean>()

    /** Set to true when the server asks for the terms to be accepted before signing in. */
    val acceptTerms = MutableLiveData<Boolean>()

    var socialLoginUrl: String = ""

    var socialLoginScheme: String = ""

    val errorState: Flow<String?> = _showError.asFlow()

    val countryCodes = MutableStateFlow<List<CountryCode>>(emptyList())

    /** The number typed on the phone page, without the country code. */
    var phoneNumber: String = ""

    /** The full number the last code was requested for. */
    val lastPhoneNumber: StateFlow<String?> = _phoneNumber

    /** The client (school district) this app is set up for; a non-parent account must belong to it. */
    val clientId: Int get() = authRepository.apiVersion

    /** After a failed social sign-in the web view is reset: its data, cookies and history. */
    fun verifyWebView(view: WebView) {
        clearWebViewData(view)
    }

    fun hideLoading() {
        _redirect.postValue(false)
    }

    fun handleLoading(value: Any?) {
        loading.postValue(value is LoadingState<*>)
    }

    /** Requests a sign-in code for a valid phone number (with its country code). */
    fun checkPhone(phone: String) {
        val util = PhoneNumberUtil.createInstance(application)
        val valid = try {
            util.isValidNumber(util.parse(phone, Locale.US.country))
        } catch (e: NumberParseException) {
            false
        }
        if (valid) verifyPhoneNumber(phone) else _showError.postValue(getStringRes(R.string.invalid_phone_number))
    }

    /**
     * Checks the sign-in form: an e-mail is required and must be valid, and the password must not
     * be blank when it is required. Then opens the forgot-password card, or signs in.
     */
    fun validateEmailAndPassword(
        username: String?,
        password: String?,
        isPasswordRequired: Boolean,
        openResetPassword: Boolean
    ) {
        val email = username.orEmpty().trim()
        when {
            email.isEmpty() -> _showError.postValue(getStringRes(R.string.empty_email_error))
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> _showError.postValue(getStringRes(R.string.invalid_email_error))
            isPasswordRequired && password.isNullOrBlank() -> _showError.postValue(getStringRes(R.string.empty_password_error))
            openResetPassword -> mutableToast.value = true
            else -> login(email, password.orEmpty())
        }
    }

    private fun login(email: String, password: String) {
        showLoading()
        authRepository.login(email, password)
            .filter { it !is LoadingState<*> }
            // The answer ends the loading, as for the code and the stored session: the progress
            // does not stay over the login under the terms of use.
            .onEach { _redirect.postValue(false) }
            .onEach { if (it is LocalizedSuccess<*>) loginFlow(email) else loginResult(it as ValueSource<*>?, email) }
            .catch { showError(it.message.orEmpty(), false) }
            .launchIn(viewModelScope)
    }
}
