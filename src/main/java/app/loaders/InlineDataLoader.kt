package app.loaders

import java.io.InputStream

/** Loads the bytes written inline in a "data:image" URL, through [decoder]. */
class InlineDataLoader(val kind: Int, private val decoder: UrlDataDecoder) : Loader {
    override fun handles(model: Any): Boolean = model.toString().startsWith("data:image")

    override fun load(model: Any): InputStream = decoder.decode(model.toString())
}
