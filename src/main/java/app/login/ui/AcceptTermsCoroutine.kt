package app.login.ui

import kotlinx.coroutines.CoroutineScope
import com.branelor.auth.login.ui.TermsOfUseViewModel
import kotlin.coroutines.Continuation

/**
 * Marks the terms as accepted: emits true into termsAccepted.
 */
class AcceptTermsCoroutine(
    val model: TermsOfUseViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.termsAccepted.emit(true)
    }
}
