package app.login.ui

import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.bralario.R

/**
 * The result of the forgotten-password request: on success the card closes and a message tells
 * that the e-mail was sent; an error shows the server's message, or the general error.
 */
class SubmitEmailResultCollector(
    private val model: LoginViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (ValueSource<*>) -> Unit {
    override suspend fun invoke(result: ValueSource<*>) {
        when (result) {
            is LocalizedSuccess<*> -> {
                model.mutableToast.postValue(false)
                model.showError(model.getStringRes(R.string.reset_password_email_sent), false)
            }
            is ErrorWithStringRes<*> -> model.showError(
                result.message.ifBlank { model.getStringRes(R.string.general_error) },
                false
            )
            else -> Unit
        }
    }
}
