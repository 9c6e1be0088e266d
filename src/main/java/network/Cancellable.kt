package network

/** Something running that can be stopped, such as a request or a subscription. */
fun interface Cancellable {
    fun cancel()
}
