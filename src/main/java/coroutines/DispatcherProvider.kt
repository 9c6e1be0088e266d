package coroutines

import dispatchers.CoroutineDispatchersProvider

/**
 * The dispatchers a view model launches its work on; the DI hands in a DispatchersProvider.
 */
typealias DispatcherProvider = CoroutineDispatchersProvider
