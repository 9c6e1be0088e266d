package session

/** The session's settings (the singleton component provides one instance per request, id 15). */
class SessionSettings
