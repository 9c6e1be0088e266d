package flags

// The app's one class of each name below; this package's callers name it here.
typealias SuccessFlag<T> = app.flags3.Success<T>
