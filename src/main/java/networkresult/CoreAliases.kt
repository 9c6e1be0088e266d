package networkresult

// The app's one class of each name below; this package's callers name it here.
typealias Success<T> = app.core.status.Success<T>
