package app.image

import com.bumptech.glide.load.Key

/** How an image is decoded: [softwareOnly] keeps its pixels out of hardware memory. */
class DecodeOptions(val softwareOnly: Boolean = false)

/** A cache key whose digest names the cached file. */
typealias CacheKey = Key

/** Reads an image header: its orientation. */
typealias HeaderParser = com.bumptech.glide.load.ImageHeaderParser

/** Reads one header property of an image in a file with a parser. */
interface HeaderReader {
    fun decodeFromFile(parser: HeaderParser): Int
}
