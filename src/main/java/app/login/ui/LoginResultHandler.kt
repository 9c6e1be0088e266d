/*
 * Sorts a login result. A LocalizedSuccess starts phone verification with an empty string. An
 * ErrorWithStringRes is handled by its errorCode: a 401 with no code switches to the terms step,
 * and every other case throws an IllegalStateException with a user-facing message. Each throwing
 * branch calls postLoginError before the exception leaves invoke.
 */
package app.login.ui

import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.bralario.R
import ktx.isTrue
import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import util.hasText

class LoginResultHandler(
    private val model: LoginViewModel,
    private val code: String?,
) : suspend (ValueSource<*>) -> Unit {
    override suspend fun invoke(result: ValueSource<*>) {
        if (result is LocalizedSuccess) {
            result.value
            model.verifyPhoneNumber("")
        }
        when (result) {
            is ErrorWithStringRes -> {
                result.value
                when (result.errorCode) {
                    // A 401 with a null or empty code is not treated as an error: loading is
                    // cleared if set, and acceptTerms is posted as true.
                    401 -> if (code.isNullOrEmpty()) {
                        if (model.loading.value.isTrue()) {
                            model.loading.postValue(false)
                        }
                        model.acceptTerms.postValue(true)
                    } else {
                        model.authRepository.postLoginError()
                        throw IllegalStateException(
                            (result.message.takeIf { hasText(it) }
                                ?: model.getStringRes(R.string.general_error).takeIf {
                                        // In this branch code is non-empty, so this takeIf gives
                                        // null. When hasText rejects the message,
                                        // invalid_code_try_again is used.
                                        code.isNullOrEmpty()
                                    }
                                ?: model.getStringRes(R.string.invalid_code_try_again)).toString()
                        )
                    }
                    // 422 ignores the result's message and always uses locked_user_error.
                    422 -> {
                        model.authRepository.postLoginError()
                        throw IllegalStateException(
                            model.getStringRes(R.string.locked_user_error)
                                .toString()
                        )
                    }
                    else -> {
                        model.authRepository.postLoginError()
                        throw IllegalStateException(
                            (result.message.takeIf { hasText(it) }
                                ?: model.getStringRes(R.string.general_error).takeIf {
                                        // Here code may be empty. For example, a 500 whose message
                                        // fails hasText throws general_error when code is null,
                                        // and invalid_code_try_again when code is "123456".
                                        code.isNullOrEmpty()
                                    }
                                ?: model.getStringRes(R.string.invalid_code_try_again)).toString()
                        )
                    }
                }
            }
        }
    }
}
