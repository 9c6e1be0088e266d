package app.forms.data

/** The sections menu's name for a page of forms (its items are the forms). */
typealias MultiCaseLambda = app.forms.model.FormsPage
