package app.rum

/** A RUM view, by its name. */
class ViewScope(val viewName: String)
