package app.common.sheets.filter

// The app's one class of each name below; this package's callers name it here.
typealias FormRequest = app.ui.attributes.FormRequest
typealias FormType = app.ui.attributes.FormType
