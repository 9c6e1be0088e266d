package app.paging

// The app's one class of each name below; this package's callers name it here.
typealias PageLoadState = app.school.model.PageLoadState
