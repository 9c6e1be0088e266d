package app.login.ui

import com.branelor.auth.login.ui.TermsOfUseViewModel
import kotlinx.coroutines.CoroutineScope

/** The terms were read to the end: Accept may be pressed. */
class TermsScrolledToEndAction(private val model: TermsOfUseViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.accepted.emit(true)
    }
}
