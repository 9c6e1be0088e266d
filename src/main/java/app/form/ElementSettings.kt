package app.form

/**
 * The form's "settings" block; nothing reads its fields, so it carries none.
 */
class ElementSettings
