package verification

import app.branding.FormsRepository
import app.core.status.Success

/**
 * Checks the code the signer received by e-mail against the form's token. A checked code comes
 * back as the results' Success (app.flags3), which the e-mail screen reads.
 */
class ValidateEmailOtpUseCase(private val repository: FormsRepository) {
    suspend operator fun invoke(identifier: String, token: String): Any? =
        repository.verifyOtp(identifier, token).let { if (it is Success) app.flags3.Success(it.value) else it }
}
