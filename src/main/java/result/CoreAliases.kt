package result

// The app's one class of each name below; this package's callers name it here.
typealias Outcome<T> = app.core.status.Status<T>
typealias Success<T> = app.core.status.Success<T>
