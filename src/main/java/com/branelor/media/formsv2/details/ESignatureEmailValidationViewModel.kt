package com.branelor.media.formsv2.details

import androidx.lifecycle.MutableLiveData
import app.core.coroutines.BaseViewModel
import app.core.data.Resource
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
    private val mutableResult: MutableLiveData<Resource<String>?> = MutableLiveData()
    val result: MutableLiveData<Resource<String>?> = mutableResult
}
