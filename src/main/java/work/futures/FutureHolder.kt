package work.futures

import androidx.work.impl.utils.futures.SettableFuture

/** Holds the future that reports the result of background work to its callers. */
interface FutureHolder {
    val future: SettableFuture<*>
}
