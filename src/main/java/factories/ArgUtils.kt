package factories

import app.di2.ComponentImpl
import app.di2.SwitchingProvider2
import providers.LazyProvider
import scoping.DoubleCheck

/**
 * The singleton component's scoped providers: the first get() builds the dependency, later calls
 * hand out the same one, so the repositories, their state and the token interceptor are shared.
 */
object ArgUtils {
    @JvmStatic
    fun createProvider(component: ComponentImpl, id: Int): LazyProvider = DoubleCheck.provider(SwitchingProvider2(component, id))
}
