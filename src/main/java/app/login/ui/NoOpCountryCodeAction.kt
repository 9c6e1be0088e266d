package app.login.ui

import au.m_2
import com.branelor.auth.login.ui.adapters.CountryCode
import kotlin.jvm.internal.Lambda
import app.functions.k_2

class NoOpCountryCodeAction(arity: Int) : Lambda<Any?>(arity), k_2 {

    override fun invoke(code: Any?): Any? {
        // A non-CountryCode argument throws ClassCastException; otherwise nothing happens.
        code as CountryCode
        return m_2.a
    }

    companion object {
        /**
         * One shared instance; it holds no state.
         */
        @JvmField
        val INSTANCE = NoOpCountryCodeAction(1)
    }
}
