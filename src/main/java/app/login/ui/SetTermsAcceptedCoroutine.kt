package app.login.ui

import kotlinx.coroutines.CoroutineScope
import com.branelor.auth.login.ui.TermsOfUseViewModel
import kotlin.coroutines.Continuation
import app.ui.util.ViewUtils.Companion.throwIfFailure
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import gu.j_2

class SetTermsAcceptedCoroutine(
    val model: TermsOfUseViewModel,
    val agreed: Boolean,
    continuation: Continuation<*>?
) : j_2(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first run, 1 after the call on termsOfUseAccepted; any other value throws.
     */
    var label: Int = 0

    override fun c(value: Any?, completion: Continuation<*>?): Continuation<*> {
        return SetTermsAcceptedCoroutine(model, agreed, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (c(scope as CoroutineScope, completion as Continuation<*>) as SetTermsAcceptedCoroutine).k(Unit)
    }

    override fun k(value: Any?): Any? {
        val suspended: Any = COROUTINE_SUSPENDED
        val unit: Any = Unit
        when (label) {
            0 -> {
                value.throwIfFailure()
                val state = model.termsOfUseAccepted
                val accepted: Boolean = agreed
                // Set before the call, so a resume enters branch 1 and finishes with Unit.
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
