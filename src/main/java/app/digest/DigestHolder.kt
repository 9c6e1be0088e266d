package app.digest

/** The pooled SHA-256 digest of a disk cache key (one class: app.keys.DigestHolder). */
typealias DigestHolder = app.keys.DigestHolder
