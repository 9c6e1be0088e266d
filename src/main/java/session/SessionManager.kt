package session

/** The session's analytics events tracker. */
typealias SessionManager = app.tracking.EventTracker
