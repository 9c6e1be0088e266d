package app.model

// The app's one class of each name below; this package's callers name it here.
typealias IdName = items.IdName
typealias Section = app.ui.attributes.FormRequest
