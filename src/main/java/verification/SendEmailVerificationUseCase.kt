package verification

import app.branding.FormsRepository
import app.core.status.Status

/**
 * Asks the forms server to send a verification code to the signer's e-mail for the form's token.
 */
class SendEmailVerificationUseCase(private val repository: FormsRepository) {
    suspend operator fun invoke(token: String, email: String): Status<Any?> =
        repository.verifyEmail(email, token)
}
