package app.login.ui

import kotlinx.coroutines.CoroutineScope
import com.branelor.auth.login.ui.TermsOfUseViewModel
import kotlin.coroutines.Continuation
import app.ui.util.ViewUtils.Companion.throwIfFailure
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import gu.j_2

class AcceptTermsCoroutine(
    val model: TermsOfUseViewModel,
    continuation: Continuation<*>?
) : j_2(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first run, 1 after the call on termsAccepted; any other value throws.
     */
    var label: Int = 0

    override fun c(value: Any?, completion: Continuation<*>?): Continuation<*> {
        return AcceptTermsCoroutine(model, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (c(scope as CoroutineScope, completion as Continuation<*>) as AcceptTermsCoroutine).k(Unit)
    }

    override fun k(value: Any?): Any? {
        val suspended: Any = COROUTINE_SUSPENDED
        val unit: Any = Unit
        when (label) {
            0 -> {
                value.throwIfFailure()
                val state = model.termsAccepted
                val accepted: Boolean = java.lang.Boolean.TRUE
                // Set before the call, so a resume enters branch 1; the value passed is always
                // TRUE.
                label = 1
                state.a(accepted, this)
                if (unit === suspended) {
                    return suspended
                }
            }
            1 -> value.throwIfFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return unit
    }
}
