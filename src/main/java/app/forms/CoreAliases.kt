package app.forms

// The app's one class of each name below; this package's callers name it here.
typealias FormType = app.ui.attributes.FormType
