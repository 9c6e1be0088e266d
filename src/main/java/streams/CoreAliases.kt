package streams

// The app's one class of each name below; this package's callers name it here.
typealias AssignmentViewHolder = app.streams.ui.AssignmentViewHolder
