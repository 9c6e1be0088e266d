package apiresult

// The app's one class of each name below; this package's callers name it here.
typealias Success<T> = app.core.status.Success<T>
typealias ApiResult<T> = app.core.status.Status<T>
