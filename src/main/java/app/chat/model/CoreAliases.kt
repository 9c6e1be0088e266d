package app.chat.model

// The app's one class of each name below; this package's callers name it here.
typealias AssignmentResourceRequest = model.AssignmentResourceRequest
