package app.util

/** A least-recently-used cache of up to [maxSize] entries. */
class LruStore(maxSize: Long) : com.bumptech.glide.util.LruCache<Any, Any>(maxSize)

/** Bitmap sizes and hex digits (Glide's Util). */
object Util {
    @JvmField
    val hexDigits: CharArray = "0123456789abcdef".toCharArray()

    @JvmField
    val hexBuffer = CharArray(64)

    @JvmStatic
    fun getBitmapSize(bitmap: android.graphics.Bitmap): Int = com.bumptech.glide.util.Util.getBitmapByteSize(bitmap)
}
