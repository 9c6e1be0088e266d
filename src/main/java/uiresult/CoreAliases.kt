package uiresult

// The app's one class of each name below; this package's callers name it here.
typealias Failure = app.core.status.Failure
