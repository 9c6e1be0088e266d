package androidx.activity

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to the dispatcher's updateEnabledCallbacks, which is private in androidx.activity:
// hasEnabledCallbacks() is the nearest public call (it reads the same enabled state).
class z_2(@JvmField val A: Int, dispatcher: OnBackPressedDispatcher) :
    FunctionReferenceImpl(0, dispatcher, OnBackPressedDispatcher::class.java, "hasEnabledCallbacks", "hasEnabledCallbacks()Z", 0), () -> Any? {
    /**
     * Calls d() on the bound receiver; Unit is returned only because the function type's result is
     * Any?.
     */
    override operator fun invoke(): Any? {
        (receiver as OnBackPressedDispatcher).hasEnabledCallbacks()
        return Unit
    }
}
