package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The app-wide dispatchers for code that gets no injected provider.
 */
object AppDispatchers {
    val io: CoroutineDispatcher get() = Dispatchers.IO
}
