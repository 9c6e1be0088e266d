package app.feed2

// A paged list's load state before its first result: the app's LoadingState, named here for this
// package's callers.
typealias LoadResult<T> = app.flags.LoadingState<T>
