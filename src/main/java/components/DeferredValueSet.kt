package components

import com.google.firebase.inject.Provider

/**
 * A set of values whose providers may arrive before the set exists: they wait in pendingProviders.
 */
class DeferredValueSet {
    @JvmField
    @Volatile
    var values: MutableSet<Any?>? = null

    @JvmField
    val pendingProviders: MutableSet<Provider<Any?>> = HashSet()
}
