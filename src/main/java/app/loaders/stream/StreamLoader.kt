package app.loaders.stream

import app.loaders.Loader
import app.loaders.UrlDataDecoder
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/** Loads a file (a File, or a path or file: URI) as a stream; inline data URLs go to [decoder]. */
class StreamLoader(private val decoder: UrlDataDecoder) : Loader {
    override fun handles(model: Any): Boolean = model is File || model is String

    override fun load(model: Any): InputStream = when {
        model is File -> FileInputStream(model)
        model.toString().startsWith("data:") -> decoder.decode(model.toString())
        else -> FileInputStream(File(model.toString().removePrefix("file://")))
    }
}
