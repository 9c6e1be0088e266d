package app.login.ui

import au.m_2
import bv.c0_2
import com.branelor.auth.login.ui.TermsOfUseViewModel
import eu.e_2
import app.ui.util.d1_2
import fu.a_2
import gu.j_2
import app.functions.n_2

class SetTermsAcceptedCoroutine(
    val model: TermsOfUseViewModel,
    val agreed: Boolean,
    continuation: e_2?
) : j_2(2, continuation), n_2 {
    /**
     * 0 before the first run, 1 after the call on termsOfUseAccepted; any other value throws.
     */
    var label: Int = 0

    override fun c(value: Any?, completion: e_2?): e_2 {
        return SetTermsAcceptedCoroutine(model, agreed, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (c(scope as c0_2, completion as e_2) as SetTermsAcceptedCoroutine).k(m_2.a)
    }

    override fun k(value: Any?): Any? {
        val suspended: Any = a_2.COROUTINE_SUSPENDED
        val unit: Any = m_2.a
        when (label) {
            0 -> {
                d1_2.J(value)
                val state = model.termsOfUseAccepted
                val accepted: Boolean = agreed
                // Set before the call, so a resume enters branch 1 and finishes with Unit.
                label = 1
                state.a(accepted, this)
                if (unit === suspended) {
                    return suspended
                }
            }
            1 -> d1_2.J(value)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return unit
    }
}
