package factories

import app.di2.ComponentImpl
import app.di2.SwitchingProvider2
import providers.LazyProvider

/** Unscoped providers of the singleton component: each get() builds the dependency anew. */
object ArgUtils {
    @JvmStatic
    fun createProvider(component: ComponentImpl, id: Int): LazyProvider = SwitchingProvider2(component, id)
}
