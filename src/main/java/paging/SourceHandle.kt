package paging

import kotlinx.coroutines.CoroutineDispatcher

/**
 * A paging source just created by a factory, with the dispatcher its loads run on.
 */
class SourceHandle(
    val dispatcher: CoroutineDispatcher,
    val source: Any?
)
