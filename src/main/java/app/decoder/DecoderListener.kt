/*
 * Sets an image's output size and pixel allocator while ImageDecoder reads its header, before any
 * pixels are decoded.
 */
package app.decoder

import android.graphics.ImageDecoder
import android.os.Build
import androidx.annotation.RequiresApi
import app.image.DecodeOptions

/** Sizes a decoded image to [width] x [height] (when given) and applies [options]. */
@RequiresApi(Build.VERSION_CODES.P)
class DecoderListener(
    private val width: Int,
    private val height: Int,
    private val options: DecodeOptions,
) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        // Both sides must be positive; otherwise the image keeps its own size.
        if (width > 0 && height > 0) {
            decoder.setTargetSize(width, height)
        }
        // A software bitmap's pixels live in ordinary memory.
        if (options.softwareOnly) {
            decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
        }
    }
}
