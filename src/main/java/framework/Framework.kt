package framework

/** The thread pool that a store runs its work on. */
typealias Framework = java.util.concurrent.Executor
