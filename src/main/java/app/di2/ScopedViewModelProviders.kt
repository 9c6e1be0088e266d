package app.di2

import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/** The view-model component's once-built bindings: the factory provider of an id, built at most once. */
object ScopedViewModelProviders {
    @JvmStatic
    fun p(component: ComponentImpl, holder: GeneratedComponent, id: Int, index: Int): Provider<*> =
        scoping.SingleCheck.provider(Provider<Any?> { ViewModelFactoryProvider(component, holder, id, index).get() })
}
