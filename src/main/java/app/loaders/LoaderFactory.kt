package app.loaders

/** Builds a loader from the registry. */
interface LoaderFactory {
    fun build(registry: LoaderRegistry): Loader
}
