package components

import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

/**
 * A provider that is set once: the listener waiting for it is called when it arrives.
 */
class Once<T, R> {
    @JvmField
    var provider: Provider<Any?>? = UNSET

    @JvmField
    var listener: Deferred.DeferredHandler<Any?>? = null

    companion object {
        @JvmField
        val UNSET: Provider<Any?> = Provider { null }
    }
}
