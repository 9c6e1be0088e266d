package app.loaders

import java.io.InputStream

/** Opens the data of a model it handles as a stream. */
interface Loader {
    fun handles(model: Any): Boolean
    fun load(model: Any): InputStream
}
