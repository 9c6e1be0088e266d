package app.registry

/** Entries registered by the type they handle, in registration order. */
class Registry {
    val entries = ArrayList<Pair<Class<*>, Any?>>()

    @Synchronized
    fun register(type: Class<*>, entry: Any?) {
        entries.add(type to entry)
    }
}
