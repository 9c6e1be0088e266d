package com.branelor.media.formsv2.details

import androidx.lifecycle.MutableLiveData
import app.core.coroutines.BaseViewModel
import app.core.data.Resource
import androidx.lifecycle.viewModelScope
import app.flags.OneShotValue
import forms.ui.sendEmailValidation
import forms.ui.validateEmailResult
import kotlinx.coroutines.launch
import verification.SendEmailVerificationUseCase
import verification.ValidateEmailOtpUseCase

class ESignatureEmailValidationViewModel(
    private val sendEmailVerificationForFormV2UseCase: SendEmailVerificationUseCase,
    private val validateEmailOTPCodeUseCase: ValidateEmailOtpUseCase
) : BaseViewModel() {

    /**
     * result is the same MutableLiveData instance that is exposed, so a Resource or null set by
     * either side reaches observers.
     */
    val mutableResult: MutableLiveData<OneShotValue<Boolean>?> = MutableLiveData()
    @JvmField val result: MutableLiveData<OneShotValue<Boolean>?> = mutableResult

    /** The use cases under the names the e-signature helpers (forms.ui) call. */
    val sendEmailVerificationUseCase: SendEmailVerificationUseCase
        get() = sendEmailVerificationForFormV2UseCase
    val validateEmailOtpUseCase: ValidateEmailOtpUseCase
        get() = validateEmailOTPCodeUseCase

    /** Sends a verification code to [email] for the form [formUniqueId]. */
    fun sendEmailValidation(email: String, formUniqueId: String) {
        viewModelScope.launch { sendEmailValidation(this@ESignatureEmailValidationViewModel, formUniqueId, email) }
    }

    /** Checks the [code] sent to [email]; [result] gets whether it is valid. */
    fun validateTheCode(email: String, code: CharSequence?) {
        viewModelScope.launch { validateEmailResult(this@ESignatureEmailValidationViewModel, email, code?.toString().orEmpty()) }
    }
}
