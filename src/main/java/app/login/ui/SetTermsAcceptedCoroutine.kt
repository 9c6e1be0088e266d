/*
 * A coroutine body that emits the caller's agreed flag into the view model's termsOfUseAccepted;
 * the scope and continuation arguments go unused.
 */
package app.login.ui

import kotlinx.coroutines.CoroutineScope
import com.branelor.auth.login.ui.TermsOfUseViewModel
import kotlin.coroutines.Continuation

/**
 * Emits agreed into termsOfUseAccepted.
 */
class SetTermsAcceptedCoroutine(
    val model: TermsOfUseViewModel,
    val agreed: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.termsOfUseAccepted.emit(agreed)
    }
}
