package app.language

/** A language the app can be shown in: its locale code, its name in that language, and its name. */
data class Language(val code: String, val displayName: String, val name: String)
