package status

// The app's one class of each name below; this package's callers name it here.
typealias NetworkSuccess<T> = app.core.status.Success<T>
typealias Success<T> = app.core.status.Success<T>
typealias Status<T> = app.core.status.Status<T>
typealias Failure = app.core.status.Failure
