package app.forms.submissions

/** The forms v2 API to which form responses are submitted. */
typealias FormSubmissionsRemote = app.forms.payload.FormsApi
