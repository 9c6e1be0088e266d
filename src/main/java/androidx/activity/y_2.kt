package androidx.activity

class y_2(
    @JvmField val B: a0_2,
    @JvmField val A: r_2
) : Cancellable {
    override fun cancel() {
        B.b.remove(A)
        if (B.c == A) {
            B.c = null
        }
        A.b.remove(this)
        // A.c is invoked and then set to null, so a repeated cancel() never runs it again.
        A.c?.invoke()
        A.c = null
    }
}
