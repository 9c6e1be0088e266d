package app.viewmodel

class MutableCreationExtras(
    initialExtras: CreationExtras = FeatureContextStoreContract
): CreationExtras() {

    /**
     * Starts with every entry from initialExtras; setExtra then overwrites entries by key.
     */
    init {
        extras.putAll(initialExtras.extras)
    }

    fun getExtra(key: Key<*>): Any? {
        return extras[key]
    }

    fun setExtra(key: Key<*>, extra: Any?) {
        extras[key] = extra
    }
}
