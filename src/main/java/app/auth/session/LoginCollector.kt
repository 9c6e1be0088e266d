/*
 * Sends the given password as the code of an authorization_code LoginUserDTO through the api's
 * resendPasswordlessCode call, then emits the returned ValueSource to the collector unchanged.
 */
package app.auth.session

import app.flags.ValueSource
import app.network.runOnIo
import com.branelor.auth.provider.repository.models.LoginUserDTO
import kotlinx.coroutines.flow.FlowCollector

class LoginCollector(private val store: AuthRepository, private val password: String) {

    suspend fun collect(collector: FlowCollector<ValueSource<*>>) {
        collector.emit(
            runOnIo {
                store.api.resendPasswordlessCode(
                    LoginUserDTO(
                        loginProvider = "authorization_code",
                        code = password
                    )
                )
            }
        )
    }
}
