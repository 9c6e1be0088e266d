package scoping

import javax.inject.Provider

/**
 * Dagger's scoped provider (dagger.internal.DoubleCheck) for the component's untyped providers:
 * the first get() builds the value, later calls return the same one.
 */
object DoubleCheck {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun provider(delegate: Provider<Any?>): Provider<Any?> =
        dagger.internal.DoubleCheck.provider(delegate as Provider<Any>) as Provider<Any?>
}
