package app.forms.remote

/** The remote side of the forms v2 repository: FormsRepositoryImpl over the forms API. */
typealias FormsRemote = app.branding.FormsRepository
