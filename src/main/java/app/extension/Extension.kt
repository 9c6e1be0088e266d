package app.extension

/** An extension registered on a field descriptor, stored under [ExtensionKey]. */
interface Extension

/** The key a field's extension is stored under. */
class ExtensionKey
