package dispatchers

/** The app's dispatchers: IO, Main and Default of kotlinx.coroutines. */
class DefaultDispatchersProvider : CoroutineDispatchersProvider()
