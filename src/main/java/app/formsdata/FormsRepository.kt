package app.formsdata

/** The forms v2 repository the forms list pages through. */
typealias FormsRepository = app.branding.FormsRepository
