/*
 * Exchanges a code, with its redirect URI and optional phone as username, for tokens through
 * passwordlessLogin, stores both tokens on success and re-emits the outcome carrying the mapped
 * token.
 */
package app.auth.session

import app.auth.mapper.AuthTokenMapper
import app.auth.models.AuthTokenInfo as AuthToken
import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import app.network.runOnIo
import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.LoginUserDTO
import kotlinx.coroutines.flow.FlowCollector

class LoginWithCodeCollector(
    private val store: AuthRepository,
    private val code: String,
    private val redirectUri: String,
    private val phone: String? = null
) {

    suspend fun collect(collector: FlowCollector<ValueSource<AuthToken>>) {
        val value = runOnIo {
            store.api.passwordlessLogin(
                LoginUserDTO(
                    loginProvider = "authorization_code",
                    code = code,
                    redirectUri = redirectUri,
                    username = phone
                )
            )
        }
        // The mapping runs before the result type is checked, so the error also carries a token
        // built from the returned payload; a non-null payload that is not an AuthTokenDTO makes
        // this cast throw.
        val authToken = AuthTokenMapper.toAuthToken(value.value as AuthTokenDTO?)
        // Tokens are saved before the success is emitted, so a collector reading the store then
        // finds them; any other result type emits nothing.
        if (value is LocalizedSuccess) {
            store.saveRefreshToken(authToken.refreshToken)
            store.saveUserToken(authToken.idToken)
            collector.emit(LocalizedSuccess(authToken))
        }
        if (value is ErrorWithStringRes) {
            collector.emit(
                ErrorWithStringRes(
                    authToken,
                    value.message,
                    value.errorCode
                )
            )
        }
    }
}
