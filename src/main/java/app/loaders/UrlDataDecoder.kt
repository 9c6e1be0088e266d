package app.loaders

import java.io.InputStream

/** Decodes a data URL ("data:image/...;base64,...") into its bytes. */
interface UrlDataDecoder {
    fun decode(url: String): InputStream =
        app.continuations.measurement.ServiceAdapter.decodeDataUrl(url)
}
