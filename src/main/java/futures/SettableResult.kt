package futures

import java.util.concurrent.CompletableFuture

/** A result that is completed once, with a value or a failure. */
class SettableResult {
    val future = CompletableFuture<Any?>()

    fun set(value: Any?): Boolean = future.complete(value)

    fun setException(error: Throwable): Boolean = future.completeExceptionally(error)
}
