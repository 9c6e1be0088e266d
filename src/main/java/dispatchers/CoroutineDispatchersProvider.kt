package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers a screen's work runs on; tests may hand in other ones. */
open class CoroutineDispatchersProvider(
    open val io: CoroutineDispatcher = Dispatchers.IO,
    open val main: CoroutineDispatcher = Dispatchers.Main,
    open val default: CoroutineDispatcher = Dispatchers.Default
)
