package helpers

// The app's one class of each name below; this package's callers name it here.
typealias ArgUtils = app.util.ArgUtils
