package dispatchers

/** The app's dispatchers: IO for network and disk, Main for the UI, Default for computing. */
open class DispatchersProvider : CoroutineDispatchersProvider()
