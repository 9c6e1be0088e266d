package classwork

// The app's one class of each name below; this package's callers name it here.
typealias AssignmentViewHolder = app.classwork.ui.AssignmentViewHolder
