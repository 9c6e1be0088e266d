package androidx.activity

// The dispatcher's callback list, its in-progress callback and the callback's cancellables are internal
// to androidx.activity: OnBackPressedCallback.remove() is the public way to take the callback off.
class y_2(
    @JvmField val B: OnBackPressedDispatcher,
    @JvmField val A: OnBackPressedCallback
) {
    fun cancel() {
        A.remove()
    }
}
