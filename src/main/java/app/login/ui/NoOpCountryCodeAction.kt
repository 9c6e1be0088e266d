/*
 * A single shared one-argument function that casts its argument to CountryCode, throwing
 * ClassCastException otherwise, and returns Unit.
 */
package app.login.ui

import com.branelor.auth.login.ui.adapters.CountryCode
import kotlin.jvm.internal.Lambda

class NoOpCountryCodeAction(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(code: Any?): Any? {
        code as CountryCode
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpCountryCodeAction(1)
    }
}
