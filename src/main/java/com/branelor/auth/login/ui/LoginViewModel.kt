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
import app.auth.session.AuthRepository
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
import preferences.FeatureFlagManager
import preferences.SharedPreferencesManager
import rooms.RoomsInfoRepository
import app.core.coroutines.BaseViewModel

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val application: Application,
    private val appScope: CoroutineScope,
    private val analytics: Analytics,
    private val authRepository: AuthRepository,
    private val classesRepository: ClassesRepository,
    private val roomsInfoRepository: RoomsInfoRepository,
    private val flagManager: FeatureFlagManager,
    private val retryLimit: Int,
    private val dispatchersProvider: DispatchersProvider,
    private val delayMillis: Long,
    private val sharedPreferencesManager: SharedPreferencesManager,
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

    val countryCode: StateFlow<CountryCode> = _countryCode

    init {
        // Resume the session when a refresh token is stored
        if (_isPhoneEditable.value && !authRepository.preferences.getString("refresh_token", null).isNullOrBlank()) {
            showLoading()
            // Current session state is logged out before the stored refresh token is used. Success
            // ends the loading state; failure shows the error and logs out.
            authRepository.logout()
            authRepository.refreshSession()
                .onEach { _redirect.postValue(false) }
                .catch { showError(it.message.orEmpty(), true) }
                .launchIn(viewModelScope)
        }
    }

    fun clearWebViewData(view: WebView) {
        // Web data is wiped only when the stored auth state is not true; a missing value counts as
        // not true.
        if ((authRepository.authStateAlias.preference.get() as Boolean?) != true) {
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

    fun verifyPhoneNumber(phoneNumber: String?) {
        showLoading()
        // Started on appScope with the IO dispatcher rather than viewModelScope; requestOtp then
        // collects its result in viewModelScope.
        appScope.launch(dispatchersProvider.getIoDispatcher()) {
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
        // A failure logs the user out only when no fcmToken was passed; with a token the error is
        // shown and the session is kept.
        authRepository.loginWithCode(phone, fcmToken)
            .onEach { _redirect.postValue(false) }
            .catch { showError(it.message.orEmpty(), fcmToken == null) }
            .launchIn(viewModelScope)
    }
}
