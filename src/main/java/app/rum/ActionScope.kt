package app.rum

/** A RUM user action in progress: its type (tap, scroll...) and the name of its target. */
class ActionScope(val actionType: String, val targetName: String)
