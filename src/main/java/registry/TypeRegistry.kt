package registry

import app.core.RegistrySource

/** The registered entries of a source, looked up by the type they handle. */
class TypeRegistry(private val source: RegistrySource) {
    /** Every entry registered for [type] or for one of its supertypes, in registration order. */
    fun find(type: Class<*>): ArrayList<Any?> {
        val found = ArrayList<Any?>()
        for ((registered, entry) in source.entries) {
            if (registered.isAssignableFrom(type)) {
                found.add(entry)
            }
        }
        return found
    }
}
