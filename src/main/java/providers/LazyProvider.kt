package providers

/** A provider of the singleton component: a provider of one dependency, untyped. */
typealias LazyProvider = javax.inject.Provider<Any?>
