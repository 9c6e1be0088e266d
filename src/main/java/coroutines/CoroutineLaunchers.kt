package coroutines

/** The scope a store launches its work in. */
typealias CoroutineLaunchers = kotlinx.coroutines.CoroutineScope

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
