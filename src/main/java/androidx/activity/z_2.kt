package androidx.activity

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to the dispatcher's updateEnabledCallbacks, which is d() on a0_2.
class z_2(@JvmField val A: Int, dispatcher: a0_2) :
    FunctionReferenceImpl(0, dispatcher, a0_2::class.java, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0), () -> Any? {
    /**
     * Calls d() on the bound receiver; Unit is returned only because the function type's result is
     * Any?.
     */
    override operator fun invoke(): Any? {
        (receiver as a0_2).d()
        return Unit
    }
}
