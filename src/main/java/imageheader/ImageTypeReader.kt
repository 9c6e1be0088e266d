package imageheader

import com.bumptech.glide.load.ImageHeaderParser
import java.io.InputStream

/** Reads the image type from a stream with one header parser. */
fun interface ImageTypeReader {
    fun getType(stream: InputStream): ImageHeaderParser.ImageType
}
