package app.loaders

/** The registry a model loader factory builds from (Glide's). */
typealias LoaderRegistry = com.bumptech.glide.load.model.MultiModelLoaderFactory
