package app.rum

/** A RUM resource being loaded, by its URL. */
class ResourceScope(val url: String)
