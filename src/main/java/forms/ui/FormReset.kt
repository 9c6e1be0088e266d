package forms.ui

/** Tells the form screen to drop any branding and show the form plainly. */
class FormReset
