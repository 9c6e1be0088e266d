package verification

import app.branding.FormsRepository
import app.core.status.Status

/**
 * Checks the code the signer received by e-mail against the form's token.
 */
class ValidateEmailOtpUseCase(private val repository: FormsRepository) {
    suspend operator fun invoke(identifier: String, token: String): Status<Any?> =
        repository.verifyOtp(identifier, token)
}
