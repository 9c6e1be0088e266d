package app.login.ui

import app.flags.LoadingState
import com.branelor.auth.login.ui.LoginViewModel

/** Shows the progress while a code request is loading, and hides it once its result arrives. */
class AuthCodeRequestStartAction(private val model: LoginViewModel) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        if (result is LoadingState<*>) model.showLoading() else model.hideLoading()
    }
}
