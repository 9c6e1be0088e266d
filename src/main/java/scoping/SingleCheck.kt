package scoping

import javax.inject.Provider

/**
 * Dagger's reusable provider (dagger.internal.SingleCheck) for the component's untyped providers:
 * the value is built once and kept, without locking.
 */
object SingleCheck {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun provider(delegate: Provider<Any?>): Provider<Any?> =
        dagger.internal.SingleCheck.provider(delegate as Provider<Any>) as Provider<Any?>
}
