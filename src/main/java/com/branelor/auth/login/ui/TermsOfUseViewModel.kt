/*
 * Holds the terms-of-use screen state as flows: the text, a loading flag and an error message. The
 * text loads once at creation and again on each refreshTerms call, and each emission replaces the
 * last. acceptTerms sends the acceptance. A success hands off to the signed-in state through the
 * repository, and an error with a string resource fills the error flow.
 */
package com.branelor.auth.login.ui

import androidx.lifecycle.viewModelScope
import app.auth.session.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.login.ui.AcceptTermsCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import preferences.SharedPreferencesManager
import app.core.coroutines.BaseViewModel

@HiltViewModel
class TermsOfUseViewModel @Inject constructor(
    val authRepository: AuthRepository,
    @JvmField val sharedPreferences: SharedPreferencesManager,
) : BaseViewModel() {

    private val _accepted = MutableStateFlow(false)
    val accepted = _accepted

    private val _text = MutableStateFlow("")
    val text = _text

    private val _loading = MutableStateFlow(false)
    val loading = _loading

    private val _error = MutableStateFlow<String?>(null)
    val error = _error

    init {
        authRepository.getTermsOfUse()
            .onEach { _text.value = it }
            .launchIn(viewModelScope)
    }

    fun refreshTerms() {
        viewModelScope.launch {
            _loading.emit(true)
            // collect suspends until the terms flow completes, so loading returns to false only
            // after the last text has arrived.
            authRepository.getTermsOfUse().collect { _text.emit(it) }
            _loading.emit(false)
        }
    }

    /**
     * This is the same flow as text, so writes here change the terms that are shown.
     */
    @JvmField val mutableText: MutableStateFlow<String> = _text

    /** Emits true once the server has recorded the acceptance. */
    val termsAccepted = MutableSharedFlow<Boolean>(replay = 1)

    val termsOfUseAccepted = MutableSharedFlow<Boolean>(replay = 1)

    /** One-off screen events. */
    val events = MutableSharedFlow<Any>()

    /** Sends the acceptance of the terms (api/v1/users/{user_id}/accept_terms_of_use). */
    fun acceptTerms() {
        _loading.value = true
        // Loading clears on the first result of any kind. On success, AcceptTermsCoroutine runs
        // first, then the terms gate is cleared, then the signed-in state is posted.
        authRepository.acceptTerms()
            .onEach { result ->
                _loading.value = false
                if (result is LocalizedSuccess<*>) AcceptTermsCoroutine(this, null).invoke(viewModelScope)
                // Accepted: the terms gate closes and the signed-in state opens the first section.
                if (result is LocalizedSuccess<*>) authRepository.termsState.value = null
                if (result is LocalizedSuccess<*>) authRepository.postLoggedInState()
                // Only an ErrorWithStringRes sets the error; any other result that is not a
                // success leaves the previous message in place.
                if (result is ErrorWithStringRes<*>) _error.value = result.message
            }
            .launchIn(viewModelScope)
    }
}
