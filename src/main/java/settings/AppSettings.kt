package settings

/** The crash reporter's settings from its backend. */
typealias AppSettings = com.google.firebase.crashlytics.internal.settings.Settings
