package app.forms.remote

/** The forms v2 remote from which a form's details are loaded. */
typealias FormDetailsRemote = FormsRemote
