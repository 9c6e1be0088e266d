package sessionstore

import app.flags.EncryptedSettings

/** The session's stored values, kept in the app's encrypted settings. */
class SessionStore(val settings: EncryptedSettings)
